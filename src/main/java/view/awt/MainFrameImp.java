package view.awt;

import environment.EnvInfo;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.SystemColor;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Map;

import ui.awt.MessageDialog;

import view.ImplementOperation;

/**
 * クラスについて<br>
 * ・AWTを使用した場合の基本的な振る舞い実現部分。
 */
public final class MainFrameImp
  extends
    Frame
  implements
    ImplementOperation
{

  /**
   * GUIにおける年選択のコンボボックス。
   */
  private Choice                yearChoice;

  /**
   * GUIにおける保存ボタン。
   */
  private Button                saveButton;

  /**
   * GUIにおける祝祭日リストボックス。
   */
  private List                  holidayList;

  /**
   * GUIにおける年選択ダイアログ。
   */
  private transient SetYearDialog setYearDialog;

  /**
   * コンポーネントを初期化する。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @param なし
   * 
   * @return なし
   * 
   * @exception なし
   * 
   * @exceptionsafe 上記以外の例外を送出しない
   */
  public void initComponent() {
    // レイアウトを複数組み合わせた設計。
    this.setLayout(new BorderLayout());
    this.setBackground(SystemColor.menu);
    this.setFont(EnvInfo.getInstance().getBaseFont(this));

    // 各種GUI部品の設定。
    this.yearChoice = new Choice();

    this.saveButton = new Button();
    this.saveButton.setLabel("保存");

    // 年選択部分及び保存ボタン群の配置。
    Container panel = new Container();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT));
    panel.add(new Label("西暦"));
    panel.add(this.yearChoice);
    panel.add(new Label("年の祝祭日"));
    panel.add(this.saveButton);

    // 年選択・保存ボタン群とリストのレイアウト設定。
    this.holidayList = new List();

    this.add(panel, BorderLayout.NORTH);
    this.add(this.holidayList, BorderLayout.CENTER);
  }

  /**
   * メッセージテキストをGUI上に表示する。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @param msg 表示されたいメッセージテキスト
   * 
   * @return なし
   * 
   * @exception なし
   * 
   * @exceptionsafe 上記以外の例外を送出しない
   */
  public void showMessage(String msg) {
    MessageDialog.showReportMessage(this, msg);
  }

  /**
   * 年選択コンボボックスで選択された年を文字列で取得する。
   * 
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @param なし
   * 
   * @return 選択された年
   * 
   * @exception なし
   * 
   * @exceptionsafe 上記以外の例外を送出しない
   */
  public String getSelectedYearValue() {
    return this.yearChoice.getSelectedItem();
  }

  // javadoc.preconditions は「特になし」とする。
  public String getSaveFileFullPath(String dialogTitle, String defaultSaveDir,
    String defaultSaveFilename) {

    String filePath = null;
    FileDialog dialog = new FileDialog(this, dialogTitle, FileDialog.SAVE);
    dialog.setDirectory(defaultSaveDir);
    dialog.setFile(defaultSaveFilename);
    // FileDialog is modal, so show() returns only after the user approves or cancels. A cancel
    // leaves getFile() null, and the method then returns null.
    dialog.show();
    if (dialog.getFile() != null) {
      // The directory and file name are joined with no separator added. A null directory becomes
      // the text "null".
      filePath = dialog.getDirectory() + dialog.getFile();
    }
    return filePath;
  }

  // javadoc.preconditions は「特になし」とする。
  public void setYearChoiceListener(ItemListener listener) {
    this.yearChoice.addItemListener(listener);
  }

  // javadoc.preconditions は「特になし」とする。
  public void setSaveListener(ActionListener listener) {
    this.saveButton.addActionListener(listener);
  }

  // javadoc.preconditions 第一引数の配列の各要素はnullでも空文字でもないものとする。
  public void setYearList(java.util.List yearList, int defaultSelectYear) {

    // Clearing first means repeated calls replace the choices instead of appending to them.
    this.yearChoice.removeAll();

    Iterator i = yearList.iterator();
    while (i.hasNext()) {
      // Every element must be a String; any other type throws ClassCastException.
      this.yearChoice.add((String) i.next());
    }
    // The year is matched against the item text, so items must be plain decimal strings such as
    // "2010".
    this.yearChoice.select(Integer.toString(defaultSelectYear));
  }

  // javadoc.preconditions は「特になし」とする。
  public void setYear(int year) {
    int compYear;
    String setYear = Integer.toString(year);
    int yearNum = this.yearChoice.getItemCount();

    // 先頭の要素はとばす。
    int index;
    // Item 0 is never compared. Items from index 1 on must be parseable years in ascending order,
    // and inserting before the first larger year keeps that order.
    for (index = 1; index < yearNum; ++index) {
      // 同じIndexの年と比較する。
      compYear = Integer.parseInt(this.yearChoice.getItem(index));
      if (compYear == year) {
        break;
      } else if (year < compYear) {
        // より大きい年が見つかった場合はその前に挿入しループを抜ける。
        this.yearChoice.insert(setYear, index);
        break;
      }
    }
    // 既存のどの年よりも大きい場合は末尾に追加する。
    if (index == yearNum) {
      this.yearChoice.add(setYear);
    }
    this.yearChoice.select(setYear);
  }

  // javadoc.preconditions は「特になし」とする。
  public void setHolidayList(java.util.List listValueList) {
    // リスト内を更新する間は表示を停止。
    this.holidayList.setVisible(false);
    this.holidayList.removeAll();

    Iterator i = listValueList.iterator();
    while (i.hasNext()) {
      this.holidayList.add((String) i.next());
    }
    this.holidayList.setVisible(true);
  }

  // javadoc.preconditions は「特になし」とする。
  public int showSetYearDialog(int defaultYear) {
    // ダイアログが作成されていなければ作成。
    if (this.setYearDialog == null) {
      // The dialog is created once and reused, so it keeps the last typed text; defaultYear is not
      // passed to it.
      this.setYearDialog = new SetYearDialog(this);
    }
    // 年変更ダイアログを表示。
    this.setYearDialog.show();

    // show() blocks because the dialog is modal. closeByOk is true only after getYear() gave a
    // positive value.
    if (this.setYearDialog.isCloseByOk()) {
      // OK処理された時の返り値をreturn。
      return this.setYearDialog.getYear();
    }
    // キャンセル処理された時は-1を返す。
    return -1;
  }

  // javadoc.preconditions は「特になし」とする。
  public void prepareExit() {
    if (this.setYearDialog != null) {
      this.setYearDialog.dispose();
    }
  }

  // javadoc.preconditions は「特になし」とする。
  public Map getAdditionalState() {
    // This implementation keeps no extra state and always returns null.
    return null;
  }

  // javadoc.preconditions は「特になし」とする。
  public void setAdditionalState(Map additionalStates) {
    // 何もしない。
  }
}
