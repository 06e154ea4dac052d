/*
 * Loads UTF-8 properties resources from the classpath and keeps each one under its path, so every
 * caller asking for the same path gets the same Properties object.
 */
package ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * クラスについて<br>
 * ・クラスパス上のラベルファイルを読むラベルマネージャ。<br>
 */
public class LabelManager {

  /**
   * 読み込み済みのproperties。リソースのパスごとに一度だけ読む。
   */
  private static final Map<String, Properties> loaded = new HashMap<String, Properties>();

  protected LabelManager() {
    // 何もしない
  }

  /**
   * クラスパス上の UTF-8 の properties リソースを読む。
   * 
   * @param resourcePath "/" で始まるリソースのパス
   * @return 読み込んだproperties
   */
  public static synchronized Properties getProperties(String resourcePath) {
    // A hit returns the shared object, so a change made by one caller is seen by every later
    // caller.
    Properties properties = loaded.get(resourcePath);
    if (properties != null) {
      return properties;
    }
    properties = new Properties();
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
    // Cached only after a successful load; a load that threw is tried again on the next call.
    loaded.put(resourcePath, properties);
    return properties;
  }
}
