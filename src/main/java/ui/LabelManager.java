package ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * クラスについて<br>
 * ・クラスパス上のラベルファイルを読むラベルマネージャ。<br>
 */
public class LabelManager {

  protected LabelManager() {
    // 何もしない
  }

  /**
   * クラスパス上の UTF-8 の properties リソースを読む。
   * 
   * @param resourcePath "/" で始まるリソースのパス
   * @return 読み込んだproperties
   */
  public static Properties getProperties(String resourcePath) {
    Properties properties = new Properties();
    InputStream stream = LabelManager.class.getResourceAsStream(resourcePath);
    try {
      try {
        properties.load(new InputStreamReader(stream, "UTF-8"));
      } finally {
        stream.close();
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return properties;
  }
}
