/*
 * Builds the Swing main window: a year combo box and save button above a scrollable holiday list,
 * plus a View menu of look-and-feel radio items when at least two are offered. initComponent must
 * run first, since it creates every component the other methods use. The set-year dialog is made
 * on the first showSetYearDialog call, reused, and disposed in prepareExit; without the menu,
 * menuItems stays null and the additional-state methods have nothing to work on.
 */
package view.swing;

import environment.EnvInfo;

import io.FileUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

import ui.swing.LookAndFeelUtilities;

import view.ImplementOperation;
import view.LabelManager;

/**
 * クラスについて<br>
 * ・swingを使用した場合の基本的な振る舞い実現部分
 */

public final class MainFrameImp
  extends
    JFrame
  implements
    ImplementOperation
{

  /**
   * 当該実装で表示可能な総てのメニューアイテム。
   */
  private List<JRadioButtonMenuItem> menuItems;

  /**
   * 年選択のコンボボックス。
   */
  private JComboBox                  yearCombo;

  /**
   * 保存ボタン。
   */
  private JButton                    saveButton;

  /**
   * 休祭日リスト。
   */
  private JList                      holidayList;

  /**
   * 年設定ダイアログ。
   */
  private SetYearDialog              setYearDialog;

  /**
   * メニュー設定を行う。
   */
  private void initMenuBar() {
    // ルック&フィール選択用メニュー項目の取得。
    List<JRadioButtonMenuItem> itemList = LookAndFeelUtilities
      .addSelectMenuItem(this);
    // LookAndFeelUtilities is handed this frame before the size check, so that call happens even
    // when no menu follows; with zero or one item the method returns early, leaving no menu bar
    // and menuItems null.
    if (itemList.size() < 2) {
      // 選択可能なルック&フィール設定の個数が2つ未満だと選択の意味がない。
      return;
    }

    JMenuBar menuBar = new JMenuBar();

    Font menuFont = EnvInfo.getInstance().getMenuFont(this);
    if (menuFont != null) {
      menuBar.setFont(menuFont);
    }

    // A key missing from the label file makes getProperty return null, and that null becomes the
    // menu title.
    Properties prop = LabelManager.getLabelProperties();
    JMenu menu;

    // 状態の保存・復元に用いるのでリストを保存。
    this.menuItems = itemList;

    // メニュー作成。
    menu = new JMenu(prop.getProperty(LabelManager.MENU_VIEW));
    menu.setMnemonic('V');

    // 構築済みのメニューアイテムを追加。
    for (JRadioButtonMenuItem menuItem : menuItems) {
      // The items added here are the same objects kept in menuItems, so getAdditionalState and
      // setAdditionalState read and change exactly what the user sees in the menu.
      menu.add(menuItem);
    }
    // メニューバーにメニュー追加。
    menuBar.add(menu);

    // フレームにメニューバー登録。
    this.setJMenuBar(menuBar);
  }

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
    Container contentPane = this.getContentPane();

    contentPane.setFont(EnvInfo.getInstance().getBaseFont(this));

    // メニューの設定。
    this.initMenuBar();

    // 年選択コンボボックス。
    this.yearCombo = new JComboBox<String>();
    // 保存ボタン。
    this.saveButton = new JButton("保存");

    // 年コンボボックス・保存ボタン設置用パネルの設定。
    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT));
    panel.add(new JLabel("西暦"));
    panel.add(this.yearCombo);
    panel.add(new JLabel("年の祝祭日"));
    panel.add(this.saveButton);

    // 休祭日リスト。
    this.holidayList = new JList();

    // The list sits in a JScrollPane in the CENTER region, taking the space below the NORTH panel
    // and scrolling when the holidays do not fit.
    contentPane.setLayout(new BorderLayout());
    contentPane.add(panel, BorderLayout.NORTH);
    contentPane.add(new JScrollPane(this.holidayList), BorderLayout.CENTER);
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
    // Every message is preceded by a beep; the modal message dialog uses the frame title as its
    // caption.
    this.getToolkit().beep();
    JOptionPane.showMessageDialog(this, msg, this.getTitle(),
      JOptionPane.INFORMATION_MESSAGE);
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
    // 現在選択されている年をモデルから取得して返す。
    return (String) this.yearCombo.getModel().getSelectedItem();
  }

  /**
   * ファイル種別を説明する文字列を取得する。
   * 
   * @param groupLabelKey ファイル種別に応じたラベル
   * @param fileExtension 拡張子。先頭の . を含む。
   * 
   * @return ファイル種別の説明文
   */
  static String describeFilter(String groupLabelKey, String fileExtension) {
    // Keys are the LabelManager constants, such as LABEL_SAVE_TEXT. A key missing from the label
    // file reaches makeFileFilterDescription as null.
    if (groupLabelKey == null) {
      throw new NullPointerException();
    } else if (groupLabelKey.length() == 0) {
      throw new IllegalArgumentException();
    }
    if (fileExtension == null) {
      throw new NullPointerException();
    } else if (fileExtension.length() == 0) {
      throw new IllegalArgumentException();
    }

    // Each getDescription call in the filters below comes through here, so every description
    // request reads the label properties again.
    Properties labelProps = LabelManager.getLabelProperties();

    // グループのラベルの表示。
    return FileUtilities.makeFileFilterDescription(labelProps
      .getProperty(groupLabelKey), fileExtension);
  }

  // javadoc.preconditions は「特になし」とする。
  @SuppressWarnings("serial")
  public String getSaveFileFullPath(String dialogTitle, String defaultSaveDir,
    String defaultSaveFilename) {
    // filePath doubles as the loop condition: null means nothing has been accepted yet, and it is
    // also the value returned on cancel.
    String filePath = null;
    // new File throws NullPointerException for a null defaultSaveDir, so callers must supply a
    // directory string.
    JFileChooser fileChose = new JFileChooser(new File(defaultSaveDir));
    fileChose.setDialogTitle(dialogTitle);

    // テキスト用ファイルフィルタの作成。
    FileFilter txtFileFilter = new FileFilter() {
      // Each filter also accepts directories so the user can still move between folders while it
      // is active.
      public boolean accept(File pathname) {
        // ディレクトリか*.txtファイルのみ選択可能。
        if (pathname.isDirectory()
          || pathname.getName().toLowerCase().endsWith(".txt")) {
          return true;
        }
        return false;
      }

      public String getDescription() {
        // グループのラベルの表示。
        return describeFilter(LabelManager.LABEL_SAVE_TEXT, ".txt");
      }
    };

    // iCalendar用ファイルフィルタの作成及び追加。
    fileChose.addChoosableFileFilter(new FileFilter() {
      public boolean accept(File pathname) {
        // ディレクトリか*.icsファイルのみ選択可能。
        if (pathname.isDirectory()
          || pathname.getName().toLowerCase().endsWith(".ics")) {
          return true;
        }
        return false;
      }

      public String getDescription() {
        // グループのラベルの表示。
        return describeFilter(LabelManager.LABEL_SAVE_ICALENDAR, ".ics");
      }
    });

    // vCalendar用ファイルフィルタの作成及び追加。
    fileChose.addChoosableFileFilter(new FileFilter() {
      public boolean accept(File pathname) {
        // ディレクトリか*.vcsファイルのみ選択可能。
        if (pathname.isDirectory()
          || pathname.getName().toLowerCase().endsWith(".vcs")) {
          return true;
        }
        return false;
      }

      public String getDescription() {
        // グループのラベルの表示。
        return describeFilter(LabelManager.LABEL_SAVE_VCALENDAR, ".vcs");
      }
    });

    // テキスト用ファイルフィルタの追加。
    fileChose.addChoosableFileFilter(txtFileFilter);

    // howm用ファイルフィルタの作成及び追加。
    fileChose.addChoosableFileFilter(new FileFilter() {
      public boolean accept(File pathname) {
        // ディレクトリか*.howmファイルのみ選択可能。
        if (pathname.isDirectory()
          || pathname.getName().toLowerCase().endsWith(".howm")) {
          return true;
        }
        return false;
      }

      public String getDescription() {
        // グループのラベルの表示。
        return describeFilter(LabelManager.LABEL_SAVE_HOWM, ".howm");
      }
    });

    // Qualendar用ファイルフィルタの作成及び追加。
    fileChose.addChoosableFileFilter(new FileFilter() {
      // A file such as plan.qual.txt is accepted both here and by the text filter, since its name
      // also ends in .txt.
      public boolean accept(File pathname) {
        // ディレクトリか*.qual.txtファイルのみ選択可能。
        if (pathname.isDirectory()
          || pathname.getName().toLowerCase().endsWith(".qual.txt")) {
          return true;
        }
        return false;
      }

      public String getDescription() {
        // グループのラベルの表示。
        return describeFilter(LabelManager.LABEL_SAVE_QUALENDAR, ".qual.txt");
      }
    });

    // The text filter is preselected although it was added fourth, which is why it was kept in a
    // variable.
    fileChose.setFileFilter(txtFileFilter);

    fileChose.setSelectedFile(new File(defaultSaveFilename));

    // 保存ファイルが決まるかキャンセルされるまでダイアログを表示しつづける。
    while (filePath == null) {
      // showSaveDialog blocks until the user closes it; any result other than APPROVE_OPTION, such
      // as cancel or an error, ends the loop with filePath still null. The path is returned as
      // chosen, with no extension added from the active filter.
      if (fileChose.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
        // ユーザが保存する場所を選択した場合。
        filePath = fileChose.getSelectedFile().getPath();
        // 既存のファイルは、上書きしてもいいかの確認ダイアログを出す。
        if (!(new File(filePath)).exists()) {
          // 存在しないので選択が終了したのでループ終了。
          break;
        }
        // Example: picking an existing holidays.txt asks for confirmation; answering No, or
        // closing the confirmation, resets filePath to null and the same chooser opens again.
        int answer = JOptionPane.showConfirmDialog(this, filePath
          + "は存在します。上書きしますか?", "確認", JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);
        if (answer == JOptionPane.YES_OPTION) {
          // 上書きをしてもいい場合はループを抜ける。
          break;
        }
        // 別の選択肢を選択する。
        filePath = null;
      } else {
        // キャンセル処理を選択したのでループ終了。
        break;
      }
    }
    // 終了。
    return filePath;
  }

  // javadoc.preconditions は「特になし」とする。
  public void setYearChoiceListener(ItemListener listener) {
    // Unlike setSaveListener, a null listener is refused here with IllegalArgumentException
    // instead of being passed to the combo box.
    if (listener == null) {
      throw new IllegalArgumentException();
    }
    this.yearCombo.addItemListener(listener);
  }

  // javadoc.preconditions は「特になし」とする。
  public void setSaveListener(ActionListener listener) {
    this.saveButton.addActionListener(listener);
  }

  /**
   * 年選択コンボボックスに年の選択肢を設定し、初期選択年を選択状態にする。
   * 
   * @param yearList コンボボックスに展開する年選択肢
   * @param defaultSelectYear 初期選択年
   * 
   * @return なし
   */
  public void setYearList(List yearList, int defaultSelectYear) {

    // 新規にモデルを作成してコンボボックスに設定。
    DefaultComboBoxModel model = new DefaultComboBoxModel(yearList.toArray());
    // DefaultComboBoxModel accepts a selected value even if it is not among its items, so the year
    // shown need not be in yearList. Items must be Strings, because getSelectedYearValue casts the
    // selection and setYear parses items with Integer.parseInt.
    model.setSelectedItem(Integer.toString(defaultSelectYear));
    this.yearCombo.setModel(model);
  }

  // javadoc.preconditions は「特になし」とする。
  public void setYear(int year) {
    int compYear;
    String setYear = Integer.toString(year);
    DefaultComboBoxModel model = (DefaultComboBoxModel) this.yearCombo
      .getModel();
    // yearNum is read once before any insertion, so after an insert the loop index stays below it
    // and the append below is skipped.
    int yearNum = this.yearCombo.getItemCount();

    // 先頭の要素はとばす。
    int index;
    // Index 0 is never compared; items from index 1 on must be numeric and ascending, or parseInt
    // throws NumberFormatException or the insert lands out of order.
    for (index = 1; index < yearNum; ++index) {
      // 同じIndexの年と比較する。
      compYear = Integer.parseInt((String) model.getElementAt(index));
      // Example: items [first, 2020, 2022] and year 2021: 2020 is smaller so the loop continues,
      // 2022 is larger so 2021 goes in at index 2. An equal year only gets selected.
      if (compYear == year) {
        break;
      } else if (year < compYear) {
        // より大きい年が見つかった場合はその前に挿入しループを抜ける。
        model.insertElementAt(setYear, index);
        break;
      }
    }
    // 既存のどの年よりも大きい場合は末尾に追加する。
    if (index == yearNum) {
      // Reached when the loop runs out, e.g. year 2030 with [first, 2020, 2022] ends at index 3
      // and is appended. With one item the year is appended; with none, index stays 1 and nothing
      // is added.
      model.addElement(setYear);
    }
    // A non-editable JComboBox ignores setSelectedItem for a value absent from its model, so in
    // the empty case the selection is unchanged.
    this.yearCombo.setSelectedItem(setYear);
  }

  // javadoc.preconditions は「特になし」とする。
  public void setHolidayList(List listValueList) {
    DefaultListModel model = new DefaultListModel();
    for (Object holidayObject : listValueList) {
      model.addElement(holidayObject);
    }
    this.holidayList.setModel(model);
    // 終了後に先頭を画面に表示。
    if (model.size() > 0) {
      this.holidayList.ensureIndexIsVisible(0);
    }
  }

  // javadoc.preconditions は「特になし」とする。
  public int showSetYearDialog(int defaultYear) {
    // ダイアログが作成されていなければ作成。
    if (this.setYearDialog == null) {
      // The dialog is created once and reused; defaultYear is not passed to it.
      this.setYearDialog = new SetYearDialog(this);
    }
    // 年変更ダイアログを表示。
    this.setYearDialog.show();
    // show blocks because the dialog is modal, so this runs after OK, cancel or the close box. OK
    // already required a positive number, and getYear parses the same text again; any other close
    // gives -1.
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
    // メニュー上の選択状態を追加情報として返す。
    Map additionalStates = null;
    // Without the View menu, menuItems is null and callers get null rather than a map.
    if (this.menuItems != null) {
      additionalStates = LookAndFeelUtilities.getMenuItemState(this.menuItems);
    }
    return additionalStates;
  }

  // javadoc.preconditions は「特になし」とする。
  public void setAdditionalState(Map additionalStates) {
    if (this.menuItems != null) {
      LookAndFeelUtilities.setMenuItemState(additionalStates, this.menuItems);
    }
  }
}
