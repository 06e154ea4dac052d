package view;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Map;

import ui.ImplementOperationBase;

/**
 * クラスについて<br>
 * ・MainFrameBase用の実装を定義するインタフェース。<br>
 */
public interface ImplementOperation extends ImplementOperationBase {
  /**
   * ユーザが選択した年を文字列の形で取得する。
   * 
   * @return ユーザが選択した年
   */
  public String getSelectedYearValue();

  /**
   * ファイル保存用のダイアログを出しファイルの絶対パスを取得する。<br>
   * ユーザのファイルキャンセル操作時は、nullを返す。
   * 
   * @param dialogTitle ダイアログタイトル用の文字列。
   * @param defaultSaveDir 初期保存ディレクトリ。
   * @param defaultSaveFilename 初期保存時ファイル名。
   * 
   * @return ユーザが選択したファイルの絶対パス。
   */
  public String getSaveFileFullPath(String dialogTitle, String defaultSaveDir,
    String defaultSaveFilename);

  /**
   * コンボボックスにアイテム選択時のリスナーを登録する。
   * 
   * @param listener アイテム選択時のリスナー。
   */
  public void setYearChoiceListener(ItemListener listener);

  /**
   * 保存ボタン押下時のリスナーを登録する。
   * 
   * @param listener ボタン押下時のリスナー
   */
  public void setSaveListener(ActionListener listener);

  /**
   * コンボボックスに取得済みの年のリストを設定し、 ユーザが選択した年を選択された状態にする。
   * 
   * @param yearList ユーザが選択できる年のリスト
   * @param defaultSelectYear 初期選択年
   */
  public void setYearList(List yearList, int defaultSelectYear);

  /**
   * コンボボックスにユーザが選択した年を選択された状態にする。
   * 
   * @param year ユーザが選択した年
   */
  public void setYear(int year);

  /**
   * リストに表示する祝祭日を設定する。
   * 
   * @param listValueList リストに表示される祝祭日のリスト
   */
  public void setHolidayList(List listValueList);

  /**
   * 年設定ダイアログを表示する。<br/> 表示されたダイアログで取得した年を返す。<br/> キャンセルボタン押下時は-1を返す。
   * 
   * @param defaultYear ダイアログを開いたときのデフォルトの年
   * @return 表示されたダイアログで取得した年。
   *         キャンセル時は-1。
   */
  public int showSetYearDialog(int defaultYear);

  /**
   * 終了前の片付けを行う。
   */
  public void prepareExit();

  /**
   * 追加情報がある場合にそれを取得する。
   * 
   * @return 追加情報のあるマップ。
   */
  public Map getAdditionalState();

  /**
   * 追加情報がある場合にそれを設定する。
   * 
   * @param additionalStates 追加情報のあるマップ。
   */
  public void setAdditionalState(Map additionalStates);
}
