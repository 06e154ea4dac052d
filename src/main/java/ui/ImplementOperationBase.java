package ui;

/**
 * クラスについて<br>
 * ・MainFrameBaseが実装ウィンドウに求める操作。<br>
 */
public interface ImplementOperationBase {
  /**
   * コンポーネントを初期化する。
   */
  public void initComponent();

  /**
   * メッセージテキストをGUI上に表示する。
   * 
   * @param msg 表示されたいメッセージテキスト
   */
  public void showMessage(String msg);
}
