package util;

/**
 * クラスについて<br>
 * ・プリミティブな汎用ユーティリティ。<br>
 */
public final class Utilities {
  private Utilities() {
    /* インスタンス化されないクラス */
  }

  /**
   * メッセージ出力。<br/>
   * second引数にnullを与えるとNullPointerExceptionをスローする。<br/>
   * second引数に空文字列を与えるとIllegalArgumentExceptionをスローする。<br/>
   *
   * @preconditions none
   * @postconditions none
   *
   * @param first メッセージの第一部分
   *
   * @param second メッセージの第二部分
   *
   * @throws NullPointerException second引数にnullを与えた場合。
   * @throws IllegalArgumentException second引数に空文字列を与えた場合。
   *
   * @return なし
   *
   * @exceptionsafe 上記参照。
   */
  public static void reportToError(String first, String second) {
    // Only second is validated. A null first is appended by StringBuffer as the text "null", so
    // the line still prints.
    if (second == null) {
      throw new NullPointerException();
    } else if (second.length() == 0) {
      throw new IllegalArgumentException();
    }

    // The printed line has the form "first: second", so ("load", "no file") prints "load: no
    // file".
    StringBuffer buff = new StringBuffer();
    buff.append(first);
    buff.append(": ");
    buff.append(second);

    // 標準エラーへの出力。
    System.err.println(buff.toString());
  }

  /**
   * 例外報告。<br/>
   * second引数にnullを与えるとNullPointerExceptionをスローする。<br/>
   *
   * @preconditions none
   * @postconditions none
   *
   * @param first 例外が発生したところを示す文字列
   *
   * @param second 例外
   *
   * @throws NullPointerException second引数にnullを与えた場合。
   *
   * @return なし
   *
   * @exceptionsafe 上記参照。
   */
  public static void reportException(String first,
                                     Exception second) {
    StringBuffer buff;
    buff = new StringBuffer("Exception raised - ");
    // A null second throws NullPointerException here, before anything is printed. The prefix keeps
    // the message non-empty, so reportToError never rejects it.
    buff.append(second.toString());

    // 標準エラーへエラーメッセージ出力。
    reportToError(first, buff.toString());

    // 標準エラーへスタックトレース出力。
    second.printStackTrace(System.err);
  }
}
