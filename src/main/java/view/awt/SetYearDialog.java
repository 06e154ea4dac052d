package view.awt;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import ui.MainFrameBase;
import ui.awt.DialogUtilities;

import unnamed.MainFrame;

/**
 * クラスについて<br>
 * ・AWT用の年設定ダイアログ。
 */
public final class SetYearDialog
  extends
    WindowAdapter
{
  /**
   * ダイアログ本体。
   */
  private Dialog                dialog;

  /**
   * すでにOKボタンで閉じられたかどうか
   */
  private boolean               closeByOk       = false;

  /**
   * ダイアログ本体を実装クラスとして取得する。
   */
  private SetYearDialogImp getImpl() {
    // dialog is only ever assigned a SetYearDialogImp, in the constructor, so this cast always
    // holds.
    return (SetYearDialogImp) this.dialog;
  }

  /**
   * インスタンスを構築する。
   * 
   * @param parent 親となるウィンドウ。
   */
  public SetYearDialog(Frame parent) {
    // 実装部のDialogを生成し、その後に動作を設定する。
    this.dialog = new SetYearDialogImp(parent);
    // This adapter receives the dialog's activation and close events.
    this.dialog.addWindowListener(this);
    this.dialog.setTitle(MainFrameBase.getFrameTitle("SetYearDialog"));
    this.dialog.setLayout(new FlowLayout(FlowLayout.LEFT));
    // The layout is set after SetYearDialogImp added its components. pack() must run before
    // centering so the position uses the final size.
    this.dialog.pack();
    this.dialog.setResizable(false);
    DialogUtilities.moveWindowToCenter(parent, this.dialog);

    // 年TextFieldへ数字以外の入力を受け付けないリスナを設定
    KeyListener listener = DialogUtilities
      .createNumberKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
          // This runs on key release, after the text has changed, so the OK state reflects the new
          // content.
          SetYearDialog.this.getImpl().updateStatus();
        }
      });

    getImpl().setListener(listener, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Reset first, so any failed attempt below leaves the dialog reporting no OK.
        SetYearDialog.this.closeByOk = false;
        // 入力値が正の年として解釈できるかどうかをチェック。
        try {
          // Zero, negative or unparseable input keeps the dialog open. A digit string beyond int
          // range, such as "99999999999", also throws NumberFormatException.
          if (SetYearDialog.this.getImpl().getYear() > 0) {
            SetYearDialog.this.closeByOk = true;
            SetYearDialog.this.dialog.hide();
          }
        } catch (NumberFormatException ex) {
          // 何もしない。後続の処理で失敗判定と、メッセージ出力が行われる。
        }
        // 失敗時はメッセージを表示し、入力欄にフォーカスを戻す。
        if (!SetYearDialog.this.closeByOk) {
          MainFrame.getInstance().showMessage("入力は年として解釈できません。");
          // After the message, this returns focus to the field and re-evaluates the OK button.
          SetYearDialog.this.getImpl().windowActivated();
        }
      }
    }, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SetYearDialog.this.closeByOk = false;
        SetYearDialog.this.dialog.hide();
      }
    });
  }

  /**
   * クローズ時の状態を取得する。
   * 
   * @return クローズ時にOKボタンで閉じられた場合はtrue<br/>
   *         キャンセルボタンで閉じられた場合はfalse
   */
  public boolean isCloseByOk() {
    return this.closeByOk;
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
    return getImpl().getYear();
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
  public void windowActivated(WindowEvent e) {
    getImpl().windowActivated();
  }

  /**
   * ×ボタンの枠で閉じられた場合、閉じる処理を実行させる。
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
  public void windowClosing(WindowEvent closingEvent) {
    // The dialog is hidden rather than disposed, so it can be shown again.
    this.closeByOk = false;
    this.dialog.hide();
  }

  /**
   * 現在の内部ダイアログを表示する。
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
  public void show() {
    // This blocks until the dialog is hidden, since SetYearDialogImp is modal.
    this.dialog.show();
  }

  /**
   * 現在の内部ダイアログを終了時の整理を行う。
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
  public void dispose() {
    this.dialog.dispose();
  }
}
