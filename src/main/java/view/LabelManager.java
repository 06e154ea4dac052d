/*
 * Supplies this application's label keys as string constants, together with the properties loaded
 * from the label file those keys index into. Callers pass a constant such as MENU_VIEW to
 * getProperty on the result of getLabelProperties. The private constructor and final class mean it
 * is used only through its static members.
 */
package view;

import java.util.Properties;

/**
 * クラスについて<br>
 * ・本アプリ用に拡張したラベルマネージャ。<br>
 */
public final class LabelManager
  extends
    ui.LabelManager
{
  /**
   * 「表示」メニュー項目
   */
  public static final String MENU_VIEW          = "Menu_View";

  /**
   * 「テキストで保存」選択時のダイアログに表示する項目名
   */
  public static final String LABEL_SAVE_TEXT    = "Label_Save_Text";

  /**
   * 「iCalendarで保存」選択時のダイアログに表示する項目名
   */
  public static final String LABEL_SAVE_ICALENDAR
                                                = "Label_Save_iCalendar";

  /**
   * 「vCalendarで保存」選択時のダイアログに表示する項目名
   */
  public static final String LABEL_SAVE_VCALENDAR
                                                = "Label_Save_vCalendar";

  /**
   * 「Qualendarで保存」選択時のダイアログに表示する項目名
   */
  public static final String LABEL_SAVE_QUALENDAR
                                                = "Label_Save_Qualendar";

  /**
   * 「Howmで保存」選択時のダイアログに表示する項目名
   */
  public static final String LABEL_SAVE_HOWM    = "Label_Save_Howm";

  /**
   * 選択変更時のリスナーを作成時に用いるラベル名
   */
  public static final String LABEL_SELECT       = "Label_Select";

  // 外部からインスタンス化・継承を行えないようコンストラクタの可視性をprivateにする。
  private LabelManager() {
    // 何もしない
  }

  /**
   * 本アプリのラベルファイルに記述されているpropertiesを取得する。
   * 
   * @return ラベルファイルに記述されているproperties
   */
  public static Properties getLabelProperties() {
    // Each call asks ui.LabelManager.getProperties for the same resource path; nothing is cached
    // here, so callers such as describeFilter load it on every call.
    return ui.LabelManager.getProperties("/Label.properties");
  }
}
