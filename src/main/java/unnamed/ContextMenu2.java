/*
 * Builds a popup menu of localized items and sends every item's action events to the
 * SequenceEditorFrame given to the constructor, so one listener receives the events of all
 * eighteen items. Each item comes from JPopupMenu.add(String), which makes a JMenuItem from the
 * translated label and appends it. The order in the menu follows from Java's initialization order.
 * The five items created in field initializers come first, because initializers run before the
 * constructor body. Then come a separator, six paired items, a second separator and seven further
 * items. Mnemonics are looked up per item in Language, and the whole mnemonic block depends on a
 * system-property test.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public final class ContextMenu2 extends JPopupMenu {
   /**
    * Each of these five labels is looked up in Language by key while the fields initialize. The
    * JMenuItem that add creates is kept in the public field.
    */
   public JMenuItem firstItem = this.add(Language.get((new ObfuscatedString(new long[]{-4528885201627770687L, -1119535745700852672L})).toString()));
   public JMenuItem secondItem = this.add(Language.get((new ObfuscatedString(new long[]{-1826631446866923279L, 2950186769289150468L})).toString()));
   public JMenuItem thirdItem = this.add(Language.get((new ObfuscatedString(new long[]{6485638076554815837L, 8570709843132744951L})).toString()));
   public JMenuItem fourthItem = this.add(Language.get((new ObfuscatedString(new long[]{-7261980438085612363L, 7507526326772762371L})).toString()));
   public JMenuItem fifthItem = this.add(Language.get((new ObfuscatedString(new long[]{-4748857030948484987L, 852924970785504790L, 8970081507992454250L})).toString()));
   /**
    * Created with the fields, but styled and appended only in the constructor, which places it
    * right after fifthItem in the menu.
    */
   JSeparator topSeparator = new JSeparator();
   /**
    * Each of these six labels is two translated words joined by a space. The first key is the same
    * for all six and the second key differs per item.
    */
   public JMenuItem pairedItem1;
   public JMenuItem pairedItem2;
   public JMenuItem pairedItem3;
   public JMenuItem pairedItem4;
   public JMenuItem pairedItem5;
   public JMenuItem pairedItem6;
   /**
    * Divides the paired items from the extraItem group appended after it.
    */
   JSeparator bottomSeparator;
   public JMenuItem extraItem1;
   public JMenuItem extraItem2;
   public JMenuItem extraItem3;
   public JMenuItem extraItem4;
   /**
    * Unlike extraItem1 to extraItem4, these three are package-private. They are still wired to the
    * frame and given mnemonics the same way.
    */
   JMenuItem extraItem5;
   JMenuItem extraItem6;
   JMenuItem extraItem7;
   /**
    * Both are set to 0 at the end of the constructor; no code here reads or changes them
    * afterwards.
    */
   private int menuState;
   private int menuIndex;

   public ContextMenu2(SequenceEditorFrame editor) {
      // Both separators get LAF.BACKGROUNDLIGHT before being appended, so the two dividers look
      // alike.
      this.topSeparator.setBackground(LAF.BACKGROUNDLIGHT);
      this.add(this.topSeparator);
      // The shared first word is looked up again for each paired item rather than kept in a
      // variable. Only the second lookup differs from item to item.
      this.pairedItem1 = this.add(Language.get((new ObfuscatedString(new long[]{-457146199506867191L, 4215783927388670664L, -1629174198219451451L})).toString()) + " " + Language.get((new ObfuscatedString(new long[]{8752133730864812512L, 7995592739911606236L})).toString()));
      this.pairedItem2 = this.add(Language.get((new ObfuscatedString(new long[]{-457146199506867191L, 4215783927388670664L, -1629174198219451451L})).toString()) + " " + Language.get((new ObfuscatedString(new long[]{-3385973249479540768L, 8110013954847051867L, -8644792505697222789L})).toString()));
      this.pairedItem3 = this.add(Language.get((new ObfuscatedString(new long[]{-457146199506867191L, 4215783927388670664L, -1629174198219451451L})).toString()) + " " + Language.get((new ObfuscatedString(new long[]{7004172447460323105L, 7607566549627807799L, -1585595615300264689L})).toString()));
      this.pairedItem4 = this.add(Language.get((new ObfuscatedString(new long[]{-457146199506867191L, 4215783927388670664L, -1629174198219451451L})).toString()) + " " + Language.get((new ObfuscatedString(new long[]{1696334111020984825L, 5525859891377008099L, 8276511857389836873L})).toString()));
      this.pairedItem5 = this.add(Language.get((new ObfuscatedString(new long[]{-457146199506867191L, 4215783927388670664L, -1629174198219451451L})).toString()) + " " + Language.get((new ObfuscatedString(new long[]{-5447750376152144426L, -9092027092425378899L, -4852826239738518484L})).toString()));
      this.pairedItem6 = this.add(Language.get((new ObfuscatedString(new long[]{-457146199506867191L, 4215783927388670664L, -1629174198219451451L})).toString()) + " " + Language.get((new ObfuscatedString(new long[]{-7565627366183420055L, -561504091490570284L, 7635273336508887382L})).toString()));
      this.bottomSeparator = new JSeparator();
      this.bottomSeparator.setBackground(LAF.BACKGROUNDLIGHT);
      this.add(this.bottomSeparator);
      // Appended after bottomSeparator, so these seven end the menu in the order extraItem1 to
      // extraItem7.
      this.extraItem1 = this.add(Language.get((new ObfuscatedString(new long[]{-6792604294822879760L, 4880745913572183314L, -7024134096859701402L, -2410560631479389474L})).toString()));
      this.extraItem2 = this.add(Language.get((new ObfuscatedString(new long[]{-2358748786572534120L, -639596176950863150L, -941972015107637104L, -7434426263106332272L})).toString()));
      this.extraItem3 = this.add(Language.get((new ObfuscatedString(new long[]{-6227896961785082141L, -3688637362206507971L, -6534907501677319976L, -1371033501045217328L})).toString()));
      this.extraItem4 = this.add(Language.get((new ObfuscatedString(new long[]{7101725603522717788L, 575859843448619502L, -5140860740991638462L, 1352376697909254199L})).toString()));
      this.extraItem5 = this.add(Language.get((new ObfuscatedString(new long[]{3113325866655705784L, 879275126537582826L, 2198540878702964962L, -7023558740154940129L})).toString()));
      this.extraItem6 = this.add(Language.get((new ObfuscatedString(new long[]{-6735949752273259294L, -367123131643109883L, 3082976537518065027L})).toString()));
      this.extraItem7 = this.add(Language.get((new ObfuscatedString(new long[]{2146601470134888822L, -2703596020397501004L, 3187420327366157112L, 2142488955098100186L})).toString()));
      ContextMenu2 menu = this;
      // Mnemonics are set only when this system property, read with an empty default and
      // lowercased, does not start with the second string. When it does start with it, all twelve
      // mnemonic steps below are skipped.
      if(!System.getProperty((new ObfuscatedString(new long[]{1567338517436872777L, 1910055095527897118L})).toString(), "").toLowerCase().startsWith((new ObfuscatedString(new long[]{-5999503947065750272L, 2110215203695336626L})).toString())) {
         // A mnemonic is applied only if Language.getMnemonic gives a letter for the key; an item
         // whose key yields a non-letter keeps no mnemonic. The six paired items never get one.
         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{1515865209904084077L, -4715894280317546538L})).toString()))) {
            menu.firstItem.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{2438386119127301292L, -3279418296691554078L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{-4130443212266854585L, 7429264579363151768L})).toString()))) {
            menu.secondItem.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{-4130443212266854585L, 7429264579363151768L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{-5617099442921276086L, 5632336552050449456L})).toString()))) {
            menu.thirdItem.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{-5617099442921276086L, 5632336552050449456L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{-8865614327040736165L, -3570759924529071526L})).toString()))) {
            menu.fourthItem.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{-8865614327040736165L, -3570759924529071526L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{2617259237666390582L, -4619557638921705433L, 8758702109539528577L})).toString()))) {
            menu.fifthItem.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{2617259237666390582L, -4619557638921705433L, 8758702109539528577L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{-610142771729530312L, -8929366611536387679L, 1451107499544828641L, -8973734666484526071L})).toString()))) {
            menu.extraItem1.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{-610142771729530312L, -8929366611536387679L, 1451107499544828641L, -8973734666484526071L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{1853197816093599313L, 9205376479823232144L, -6808254076751096881L})).toString()))) {
            menu.extraItem2.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{1853197816093599313L, 9205376479823232144L, -6808254076751096881L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{2365608914378787234L, -3470485630454944939L, 5258223955869449040L})).toString()))) {
            menu.extraItem3.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{2365608914378787234L, -3470485630454944939L, 5258223955869449040L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{7101725603522717788L, 575859843448619502L, -5140860740991638462L, 1352376697909254199L})).toString()))) {
            menu.extraItem4.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{7101725603522717788L, 575859843448619502L, -5140860740991638462L, 1352376697909254199L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{6369091843505327942L, 3751655836385569835L, 2083487179576812107L, 3153857727731269479L})).toString()))) {
            menu.extraItem5.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{6369091843505327942L, 3751655836385569835L, 2083487179576812107L, 3153857727731269479L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{-4013517936362402186L, -1130439489721052419L, -4131872109026064359L})).toString()))) {
            menu.extraItem6.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{-4013517936362402186L, -1130439489721052419L, -4131872109026064359L})).toString()));
         }

         if(Character.isLetter(Language.getMnemonic((new ObfuscatedString(new long[]{3130633033132304667L, 3164309001498268758L, 7145831019695677326L, -4127121465569643285L})).toString()))) {
            menu.extraItem7.setMnemonic(Language.getMnemonic((new ObfuscatedString(new long[]{3130633033132304667L, 3164309001498268758L, 7145831019695677326L, -4127121465569643285L})).toString()));
         }
      }

      // The same frame is added as ActionListener to every item, so the frame must implement
      // ActionListener. The registration order across items has no effect, since each item keeps
      // its own listener list.
      SequenceEditorFrame editorListener = editor;
      ContextMenu2 menu2 = this;
      this.firstItem.addActionListener(editorListener);
      menu2.secondItem.addActionListener(editorListener);
      menu2.fourthItem.addActionListener(editorListener);
      menu2.fifthItem.addActionListener(editorListener);
      menu2.thirdItem.addActionListener(editorListener);
      menu2.pairedItem1.addActionListener(editorListener);
      menu2.pairedItem2.addActionListener(editorListener);
      menu2.pairedItem3.addActionListener(editorListener);
      menu2.pairedItem4.addActionListener(editorListener);
      menu2.pairedItem5.addActionListener(editorListener);
      menu2.pairedItem6.addActionListener(editorListener);
      menu2.extraItem1.addActionListener(editorListener);
      menu2.extraItem2.addActionListener(editorListener);
      menu2.extraItem3.addActionListener(editorListener);
      menu2.extraItem4.addActionListener(editorListener);
      menu2.extraItem5.addActionListener(editorListener);
      menu2.extraItem6.addActionListener(editorListener);
      menu2.extraItem7.addActionListener(editorListener);
      this.menuState = 0;
      this.menuIndex = 0;
   }
}
