package view.awt;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

/**
 * クラスについて<br>
 * ・AWT用の年設定ダイアログの実中身。
 */
public final class SetYearDialogImp
  extends
    Dialog
{
  /**
   * 年ラベル。
   */
  private static final Label yearLabel = new Label("年:"); 

  /**
   * GUIにおける年を入力するテキストボックス。
   */
  private TextField          yearField;

  /**
   * GUIにおけるOKボタン。
   */
  private Button             okButton;

  /**
   * GUIにおけるキャンセルボタン。
   */
  private Button             cancelButton;

  /**
   * インスタンスを構築する。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @param  parent 親となるウィンドウ。
   * 
   * @return なし
   * 
   * @exception なし
   * 
   * @exceptionsafe any.
   */
  public SetYearDialogImp(Frame parent) {
    // The dialog is modal, so show() blocks until hide() and callers can read the result right
    // after.
    super(parent, true);

    // コンポーネントの作成。
    // 年:
    this.add(yearLabel);

    // 年入力
    this.yearField = new TextField(4);
    // The argument sets the width to four columns; it does not limit the text length.
    this.add(this.yearField);

    // OK
    this.okButton = new Button(" OK ");
    // 最初は入力値が無いので初期非活性化。
    this.okButton.setEnabled(false);
    // OK stays disabled until updateStatus() or windowActivated() sees non-empty text.
    this.add(this.okButton);

    // 取消
    this.cancelButton = new Button("取消");
    this.add(this.cancelButton);
  }

  /**
   * 現在の年を取得する。<br/> 推奨されない実装 int型のみを返す。<br/> 呼び出し時に「年」として解釈できない値である場合の例外の可能性が発生する。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @return 現在の年
   * 
   * @exception NumberFormatException テキストボックスの数字以外を含む文字列をint型に変換する際に発生する
   * 
   * @exceptionsafe NumberFormatExceptionを除く例外が発生しない
   */
  public int getYear() {
    // Empty text also throws NumberFormatException.
    return Integer.parseInt(this.yearField.getText());
  }

  /**
   * テキストボックスへのキー入力反応、OKボタンとキャンセルボタンの動作のリスナを設定する。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @param textFieldListener テキストボックスへのキー入力反応のリスナ
   * @param okButtonListener OKボタンの動作のリスナ
   * @param cancelButtonListener 取消ボタンの動作のリスナ
   * 
   * @return なし
   * 
   * @exception なし
   * 
   * @exceptionsafe なし
   */
  public void setListener(KeyListener textFieldListener,
    ActionListener okButtonListener, ActionListener cancelButtonListener) {
    // Listeners are added, not replaced, so calling this twice makes each one fire twice.
    this.yearField.addKeyListener(textFieldListener);
    this.okButton.addActionListener(okButtonListener);
    this.cancelButton.addActionListener(cancelButtonListener);
  }

  /**
   * ウィンドウ表示した際に表示されるフォーカス先をテキストボックス内にして、テキストが入力されていなければOKボタンを押下不可にする。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @return なし
   * 
   * @exception なし
   * 
   * @exceptionsafe 上記以外の例外が発生しない
   */
  public void windowActivated() {
    // This applies the same rule as updateStatus(), then moves focus into the field.
    if (this.yearField.getText().length() > 0) {
      this.okButton.setEnabled(true);
    } else {
      this.okButton.setEnabled(false);
    }
    this.yearField.requestFocus();
  }

  /**
   * テキストボックスにキー入力された際にOKボタンの押下可・不可の判定を行う。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @return なし
   * 
   * @exception なし
   * 
   * @exceptionsafe 上記以外の例外が発生しない
   */
  public void updateStatus() {
    // Any non-empty text enables OK, even text parseInt rejects; the OK handler does the real
    // check.
    if (this.yearField.getText().length() > 0) {
      this.okButton.setEnabled(true);
    } else {
      this.okButton.setEnabled(false);
    }

  }

}
