package view.swing;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import ui.MainFrameBase;

import unnamed.MainFrame;

/**
 * クラスについて<br>
 * ・年設定ダイアログ
 */
@SuppressWarnings("serial")
final class SetYearDialog
  extends
    JDialog
  implements
    KeyListener
{
  /**
   * 年ラベル。
   */
  private static final JLabel yearLabel    = new JLabel("年:"); 

  /**
   * GUIにおける年を入力するテキストボックス。
   */
  private JTextField          yearField;

  /**
   * GUIにおけるOKボタン。
   */
  private JButton             okButton;

  /**
   * GUIにおけるキャンセルボタン。
   */
  private JButton             cancelButton;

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
   * @exceptionsafe 上記以外の例外が発生しない
   */
  SetYearDialog(JFrame parent) {
    // The dialog is modal, so show() blocks until dispose(); the caller reads closeByOk and
    // getYear() afterwards.
    super(parent, true);
    // コンポーネントの作成。
    Container contentPane = this.getContentPane();

    // 年ラベル。
    contentPane.add(SetYearDialog.yearLabel);

    // Four columns sets the width, not a length limit. keyTyped() blocks non-digit characters.
    this.yearField = new JTextField(4);
    // TextFieldへの入力を数字のみに制限。
    this.yearField.addKeyListener(this);
    // ラベルを設置し終えたコンテナにテキストボックス設置。
    contentPane.add(this.yearField);

    this.okButton = new JButton(" OK ");
    // 最初は入力値が無いので初期非活性化。
    this.okButton.setEnabled(false);
    // アクションリスナを設定。
    this.okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // Reset first, so rejected input reports no OK.
        SetYearDialog.this.closeByOk = false;
        // 入力値が正の年として解釈できるかどうかをチェック。
        try {
          // Zero, negative and unparseable input keep the dialog open. "99999999999" overflows int
          // and throws NumberFormatException.
          if (SetYearDialog.this.getYear() > 0) {
            SetYearDialog.this.closeByOk = true;
            // Disposing ends the modal show(). The object and its field text remain for the next
            // showing.
            SetYearDialog.this.dispose();
          }
        } catch (NumberFormatException ex) {
          // 何もしない。後続の処理で失敗判定と、メッセージ出力が行われる。
        }
        // 失敗時はメッセージを表示する。
        if (!SetYearDialog.this.closeByOk) {
          // The message goes through the main frame, and the dialog stays open for correction.
          MainFrame.getInstance().showMessage("入力は年として解釈できません。");
        }
      }
    });
    // ラベル・テキストボックスを設置し終えたコンテナにOKボタン設置。
    contentPane.add(this.okButton);

    this.cancelButton = new JButton("取消");
    // アクションリスナを設定。
    this.cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // With closeByOk false, showSetYearDialog() returns -1.
        SetYearDialog.this.closeByOk = false;
        SetYearDialog.this.dispose();
      }
    });
    // ラベル・テキストボックス・OKボタンを設置し終えたコンテナに取消ボタン設置。
    contentPane.add(this.cancelButton);
    // ×ボタンでの終了処理を登録。
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        // Disposing here lets the blocked show() return.
        SetYearDialog.this.closeByOk = false;
        SetYearDialog.this.dispose();
      }
    });

    // The layout is set after the components were added. pack() sizes the dialog to them, and
    // setLocationRelativeTo() follows pack() so placement uses the final size.
    this.setTitle(MainFrameBase.getFrameTitle("SetYearDialog"));
    contentPane.setLayout(new FlowLayout(FlowLayout.LEFT));
    // 設定されたコンポーネントに合わせてサイズ調整。
    this.pack();
    // サイズ変更不可の設定。
    this.setResizable(false);
    // 初期表示時の配置。
    this.setLocationRelativeTo(parent);
  }

  /**
   * すでにOKボタンで閉じられたかどうか
   */
  private boolean  closeByOk= false;

  /**
   * クローズ時の状態を取得する。
   * 
   * @return クローズ時にOKボタンで閉じられた場合はtrue<br/>
   *         キャンセルボタンで閉じられた場合はfalse
   */
  boolean isCloseByOk() {
    return this.closeByOk;
  }

  /**
   * 現在の年を取得する。<br/>
   * 推奨されない実装。<br/> 呼び出し時に「年」として解釈できない値である場合の例外の可能性が発生する。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @return 現在の年
   * 
   * @exception NumberFormatException テキストボックスの数字以外を含む文字列をint型に変換する際に発生する
   */
  final int getYear() {
    // Empty text also throws NumberFormatException.
    return Integer.parseInt(this.yearField.getText());
  }

  /**
   * テキストボックスの状態に応じてOKボタンの押下可・不可の判定を行う。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @return なし
   * 
   * @exception なし
   */
  private void updateStatus() {
    // Any non-empty text enables OK; the OK handler does the numeric check.
    if (this.yearField.getText().length() > 0) {
      // 年の入力値が存在するのでOKボタンを押下可能にする。
      this.okButton.setEnabled(true);
    } else {
      // 年の設定値が存在しないのでOKボタンの押下を不可能にする。
      this.okButton.setEnabled(false);
    }
  }

  /**
   * 何もしない。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @param なし
   * 
   * @return なし
   * 
   * @exception なし
   */
  public void keyPressed(KeyEvent e) {
  }

  /**
   * キーを離した時に呼び出される。<br/>
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @param その時点でのキーイベント。
   * 
   * @return なし
   * 
   * @exception なし
   */
  public void keyReleased(KeyEvent event) {
    // OKボタンの押下可不可を更新。
    this.updateStatus();
  }

  /**
   * 文字入力時に呼び出されるので、ここで入力文字をチェックする。
   * 
   * @preconditions なし
   * @postconditions なし
   * 
   * @param なし
   * 
   * @return なし
   * 
   * @exception なし
   */
  public void keyTyped(KeyEvent e) {
    // 制御文字と数字以外は受け付けない。
    if (!Character.isISOControl(e.getKeyChar())
      && !Character.isDigit(e.getKeyChar())) {
      // このイベントの処理を停止する。
      e.consume();
      // ビープ音を鳴らす。
      this.getToolkit().beep();
    }
  }
}
