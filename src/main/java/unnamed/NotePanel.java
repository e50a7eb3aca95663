package unnamed;

import unnamed.ParsedPatch;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel that paints the note grid and holds the note components (RoundedTogglePanel) plus one
 * HandlePanel. It writes the notes out through the sequencer field.
 */
public final class NotePanel extends JPanel {

	private static Color backgroundColor = new Color(30, 30, 30); // màu xám đen (màu nền chính)
	private static Color selectionColor = new Color(60, 60, 60);  // màu xám sáng (màu vùng chọn)
	private static Color gridColor= new Color(50,50,50);  // màu kẻ lưới

	transient boolean changed;
	public transient int selStart, selEnd;
	public MidiFile sequencer;
	transient RoundedTogglePanel selectedNote;

	transient HandlePanel handlePanel;

	private transient boolean[] channelVisible;
	private transient UnitSlider stateHandler;
	private transient TaskHost settings;
	transient Cancellable options;		

	// Biến để vẽ lưới
	int majorGridStep;
	int gridDivisor;

	/**
	 * If the MidiFile can't be created, a dialog is shown and sequencer stays null, and no
	 * exception leaves the constructor. The handle panel is the first child and starts hidden.
	 */
	public NotePanel(UnitSlider stateHandler,TaskHost settings,Cancellable options) {

		// Thiết lập các thuộc tính cho JPanel.
		setBackground(Color.black); // màu nền đen
		setLayout(new StepLayout(this));
		changed=false;
		selectedNote=null;
		handlePanel=new HandlePanel(this);
		add(handlePanel);
		selStart=selEnd=0;
		this.stateHandler=stateHandler;
		this.settings=settings;
		this.options=options;
		// Bật tất cả các kênh.
		channelVisible=new boolean[16];
		// One flag per MIDI channel, 0 to 15, all visible at first.
		for (int i=0;i<16;i++) channelVisible[i]=true;
		// Khởi tạo MidiFile.
		try {
			sequencer=new MidiFile(null,ProfileStore.tertiaryRate,true);
		} catch (InvalidMidiDataException | IOException e) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-2838380908060068638L,
					2007935138085658902L, -7400705926590415325L, 235224558534420650L, -2232634309802891206L}).toString()),
					Language.get(new ObfuscatedString(new long[]{-2787867542290138875L, -410267502314289212L}).toString()),
					JOptionPane.ERROR_MESSAGE);
		}
		majorGridStep=4;
		gridDivisor =4;
	}

	/**
	 * Resets the flags, selected note, channel visibility and sequencer. Note components and
	 * selStart/selEnd stay as they are, and if creation fails the previous sequencer is kept.
	 */
	public final void reset() {
		// Đặt lại cờ thay đổi.
		changed=false;
		// Bỏ nốt đang chọn.
		selectedNote=null;
		// Bật lại tất cả các kênh.
		channelVisible=new boolean[16];
		for (int i=0;i<16;i++) channelVisible[i]=true;
		// Khởi tạo lại sequencer.
		try {
			sequencer=new MidiFile(null,ProfileStore.tertiaryRate,true);
		} catch (InvalidMidiDataException | IOException e) {	
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-2838380908060068638L,
					2007935138085658902L, -7400705926590415325L, 235224558534420650L, -2232634309802891206L}).toString()),
					Language.get(new ObfuscatedString(new long[]{-2787867542290138875L, -410267502314289212L}).toString()),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// Đặt các kênh được hiển thị trên bảng.
	// Tác động: đặt channelVisible.
	public final void setVisibleChannels(int[] visibleChannelList) {
		// Xóa tất cả các kênh.
		for (int i=0;i<16;i++) channelVisible[i]=false;
		// Chỉ đặt các kênh đúng.
		for (int i=0;i<visibleChannelList.length;i++) {
			// Channels outside 0 to 15 are ignored. An empty list hides every note.
			if (visibleChannelList[i]>=0 && visibleChannelList[i]<16) {		
				channelVisible[visibleChannelList[i]]=true;
			}
		}
		// Sử dụng set visible trên các nút có biến channelVisible của chúng.
		for (int i=0;i<getComponentCount();i++) {
			if (getComponent(i) instanceof RoundedTogglePanel) {
				int channel=((RoundedTogglePanel)getComponent(i)).model.channel;
				// Notes whose channel is outside 0 to 15 keep their current visibility.
				if (channel>=0 && channel<16) {
					getComponent(i).setVisible(channelVisible[channel]);
				}
			}
		}
		// Vẽ lại các thành phần.
		revalidate();
		repaint();
	}

	// Tạo khả năng ghi đè phần tô của JPanel.
	@Override
	public final void paintComponent(Graphics g) {
		// Tô nền mặc định.
		super.paintComponent(g);
		// Lấy kích thước của JPanel.
		Rectangle r=getBounds();
		// Đầu tiên, tô nền.
		g.setColor(backgroundColor);
		g.fillRect(0,0,r.width,r.height);
		// Tô một hình chữ nhật màu xám bao phủ vùng chọn (bôi đen).
		if (selStart!=selEnd) {
			g.setColor(selectionColor);
			g.fillRect(selStart,0,selEnd-selStart,r.height);
		}
		// Vẽ lưới.
		
		// Bật khử răng cưa (Anti-aliasing).
		Graphics2D g2=(Graphics2D)g;
		// The original hint is put back before returning, so the Graphics leaves with its incoming
		// setting.
		Object origHint=g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// Vẽ các đường kẻ ngang.
		g.setColor(gridColor);
		// The guard skips rows 2 pixels or less apart and also keeps this loop advancing.
		if (ProfileStore.lengthSetting.value>2) {
			// Đường ngang chỉ vẽ khi mỗi hàng cao hơn 2 điểm ảnh (pixel).
			double row_height=0;
			while (row_height<r.height) {
				g.drawLine(0,(int)row_height,r.width,(int)row_height);
					row_height+=ProfileStore.lengthSetting.value;
			}
		}
		// Vẽ các đường kẻ dọc nét đứt.
		int count=0;
		// Dashes are 5 on and 5 off at width 2. The stroke goes back to 1 pixel right after this
		// loop.
		g2.setStroke(new BasicStroke(2,0,0,10.0f,new float[] { 5,5 },0.0f));
		// The dashed step is scaledTotal*retryCount/gridDivisor and must be above zero or this
		// loop never ends. Only every majorGridStep-th position is drawn. With both at 4,
		// scaledTotal 10 and retryCount 8, the step is 20 and a dashed line falls every 80 pixels.
		for (double col_width=0; col_width<r.width; col_width+=ProfileStore.scaledTotal*ProfileStore.retryCount/ gridDivisor) {
			if (count% majorGridStep ==0) {
				g.drawLine((int)col_width,0,(int)col_width,r.height);
			}
			count++;
		}
		g2.setStroke(new BasicStroke(1));
		// Vẽ các dòng nét đậm nếu có khả năng vậy.
		if (ProfileStore.scaledTotal>2) { // nếu mỗi bước rộng hơn 2 điểm ảnh
			// Vẽ một đường kẻ dọc.
			count=0;
			for (double col_width=0;col_width<r.width;col_width+=ProfileStore.scaledTotal) {
				// Vẽ một đường kẻ nét đậm.
				if (ProfileStore.retryCount >= gridDivisor) {
					g2.setStroke(new BasicStroke(1));
					// Xác định xem đây có phải là đường chính hay không.
					if (count/(ProfileStore.retryCount / gridDivisor)==
							count/((float)ProfileStore.retryCount / gridDivisor)
							&&
							(count/(ProfileStore.retryCount / gridDivisor))% majorGridStep ==0
							) {
						g2.setStroke(new BasicStroke(2));
					}
				}
				// Vẽ đường kẻ mỗi tick.
				g.drawLine((int)col_width,0,(int)col_width,r.height);
				count++;
			}
		}
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,origHint);
	}

	/**
	 * Values are x pixel positions taken as given, with no ordering or clamping.
	 */
	public final void setSelection(int start, int end) {
		selStart=start;
		selEnd=end;
		repaint();
	}

	
	// Lưu một biến MIDI và đánh dấu.
	public final boolean saveMidi(File saveTo,ConversionReader score) {
		Sequence sequence=sequencer.getSequence();
		if (sequence==null) {
			// Khởi tạo chuỗi và các thành phần New file.
			sequence=sequencer.createSequence();
		}
		// Xóa từng kênh.
		for (int i=0;i<16;i++) {
			// i+128 and i+144 are the note-off and note-on status bytes, 0x80 and 0x90, for
			// channel i.
			sequencer.send(i+128);
			sequencer.send(i+144);
		}
		// Scale.
		double tickScale=sequencer.getTickScale();
		// Xóa đi các đánh dấu cũ.
		for (int i=0;i<sequence.getTracks().length;i++) {
			Track track=sequence.getTracks()[i];
			for (int j=0;j<track.size();j++) {
				MidiEvent midiEvent=track.get(j);
				int status=midiEvent.getMessage().getStatus();
				// Xác định xem đây có phải là sự kiện tin nhắn meta hay không.
				if (status==0xFF) {
					// Cột này chứa dữ liệu.
					if (midiEvent.getMessage().getMessage().length>0) {
						int metaType=midiEvent.getMessage().getMessage()[1];
						// Xác định xem đây có phải là một đánh dấu hay không.
						if (metaType==1) {
							// The text begins after the status, type and length bytes, so copying
							// starts at offset 3. Events of 3 bytes or fewer carry no text.
							byte[] metaData;
							int length=midiEvent.getMessage().getMessage().length;
							if (length>3) {
								metaData=new byte[length-3];
								for (int k=0;k<length-3;k++) {
									metaData[k]=midiEvent.getMessage().getMessage()[k+3];
								}
								// new String uses the platform default charset. Text events
								// starting with markerPrefix count as markers from an earlier save
								// and are removed, so only one stays.
								String metaString=new String(metaData);
								// Đây là một đánh dấu cũ -> loại bỏ.
								if (metaString.startsWith(MidiFile.markerPrefix)) {
									track.remove(midiEvent);
									j--;
								}
							}
						}
					}
				}
			}
		}
		// Kết quả của việc bồi đắp sự kiện.
		boolean success=true;
		// Chỉ thêm đánh dấu khi chuỗi chưa có.
		if (score!=null && MidiFile.findMarker(sequencer.getSequence())==null) {
			// Tin nhắn cho đánh dấu.
			String message=MidiFile.markerPrefix+score.getName();
			// The marker is a text meta event (type 0x01) at tick 0 on track 0, holding
			// markerPrefix plus the score name. If it can't be built, the file is still written
			// and a dialog follows a successful write.
			try {
				// Tạo một sự kiện để chứa thông báo và thêm vào track.
				MetaMessage metaMessage=new MetaMessage();
				byte[] messageBytes=message.getBytes();
				metaMessage.setMessage(0x01,messageBytes,messageBytes.length);
				MidiEvent markerEvent=new MidiEvent(metaMessage,0);
				sequencer.getSequence().getTracks()[0].add(markerEvent);
			} catch (InvalidMidiDataException e) {
				success=false;
			}
		}
		// Xác định xem các kênh đã được gán bank / program hay chưa.
		boolean[] channelUsed=new boolean[16];
		for (int i=0;i<16;i++) channelUsed[i]=false;
		// Each channel takes bank and program from the first note found on it. Later notes on that
		// channel don't change them. The channel must be 0 to 15, or indexing channelUsed throws
		// ArrayIndexOutOfBoundsException.
		int componentCount=getComponentCount();
		// Gán bank / program cho mỗi kênh một lần.
		for (int i=0;i<componentCount;i++) {
			if (getComponent(i) instanceof RoundedTogglePanel) {
				int program=((RoundedTogglePanel)getComponent(i)).model.program;
				int bank=((RoundedTogglePanel)getComponent(i)).model.bank;
				int channel=((RoundedTogglePanel)getComponent(i)).model.channel;
				if (!channelUsed[channel]) {
					// 0xB0 is control change with controller 0x00 (bank select MSB) and 0x20 (bank
					// select LSB). 0xC0 is program change.
					sequencer.send(0xB0+channel,0x00);
					sequencer.send(0xB0+channel,0x20);
					sequencer.send(0xC0+channel);
					sequencer.send(0xB0+channel,0x00,0x20,bank,0);
					sequencer.send(0xC0+channel,program,0x0,0);
					channelUsed[channel]=true;
				}
			}
		}
		// Chèn sự kiện cho tất cả các instrument.
		for (int i=0;i<componentCount;i++) {
			if (getComponent(i) instanceof RoundedTogglePanel) {
				int key=((RoundedTogglePanel)getComponent(i)).model.getKey();
				int channel=((RoundedTogglePanel)getComponent(i)).model.channel;
				int velocity=((RoundedTogglePanel)getComponent(i)).model.getVelocity();
				double startTime=((RoundedTogglePanel)getComponent(i)).model.getStartTime();
				// Times become ticks by dividing by tickScale and truncating, so startTime 1.5
				// with tickScale 0.01 gives tick 150. Note-off reuses the key and velocity of
				// note-on.
				sequencer.send(0x90+channel,key,velocity,Math.round(startTime/tickScale));
				double endTime=((RoundedTogglePanel)getComponent(i)).model.getEndTime();
				sequencer.send(0x80+channel,key,velocity,Math.round(endTime/tickScale));
			}
		}
		// Lưu midi.
		int[] midiFileTypes=MidiSystem.getMidiFileTypes(sequence);
		// Xem nếu tập tin lưu được.
		boolean saveSuccess=true;
		try {
			// Writes with the first file type MidiSystem reports for this sequence.
			MidiSystem.write(sequence,midiFileTypes[0],saveTo);
		} catch (IOException e) {
			Debug.print(new ObfuscatedString(new long[]{6326961296720495690L, -222995289747962449L,
					-9190022398957249076L, 8956773831563639188L, 3565047355718414611L, -8006556613662044040L})
					.toString()+e);
			saveSuccess=false;
		}
		// Báo cáo điều gì sai.
		if (!saveSuccess) {
			// A failed write returns false with no dialog and takes precedence over a marker
			// failure, which still returns true.
			return false;
		}
		if (!success) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8970137838053882359L,
					-3938768094692915988L, -6620367886053906200L, 6520503026996820346L, -4057365616625974185L})
					.toString()),
					Language.get(new ObfuscatedString(new long[]{5668199104695741414L, -8468489737958358839L})
					.toString()), JOptionPane.ERROR_MESSAGE);
		}
		return true;
	}

	// Lưu trạng thái.
	public final boolean saveState(WriteInterface stream) {
		try {
			// loadState reads and discards this leading flag, so both methods must keep it before
			// stateHandler's data.
			stream.writeBoolean(false);
			// Lưu các trạng thái của các panel khác.
			if (stateHandler.write(stream)) {
				return true;
			}
			else return false;
		} catch (IOException e) {
			Debug.print(new ObfuscatedString(new long[]{-6786041303580578903L, -4398419189489688467L,
					828917346059638598L, 3885174109444080670L, 2821830182194014328L, 8231437160983506539L}).toString()
					+e);
			return false;
		}
	}

	// Đọc trạng thái.
	public final boolean loadState(ReadInterface stream) {
		// Mirrors saveState: skip the flag, then stateHandler reads its own data. Any IOException
		// yields false with no message.
		try {
			// Đọc cờ boolean đầu tiên.
			stream.readBoolean();
			// Tải các trạng thái của các panel khác.
			if (stateHandler.read(stream)) {
				return true;
			} else return false;
		} catch (IOException e) {
			return false;
		}
	}

	// Đóng sequencer.
	public final boolean closeSequence() {
		try {
			if (false) {
				throw (IOException) null;
			}
			if (sequencer!=null) {
				sequencer.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	// Xác thực các nốt bằng Score, xóa văn bản của nốt không hợp lệ.
	public final void validateNotes(ConversionReader score) {
		// A negative program or bank clears the note's text, and the note still goes to
		// score.validate. One dialog at most is shown, after all notes.
		boolean warn=false;
		for (int i=0;i<getComponentCount();i++) {
			if (getComponent(i) instanceof RoundedTogglePanel) {
				int program=((RoundedTogglePanel)getComponent(i)).model.program;
				int bank=((RoundedTogglePanel)getComponent(i)).model.bank;
				// Đảm bảo rằng các nút có chương trình và bank hợp lệ.
				if (program<0 || bank<0) {
					warn=true;	
					((RoundedTogglePanel)getComponent(i)).model.text="";
				}
				// Kiểm tra xem thể hiện có phải là hợp lệ hay không.
				if (!score.loadSample(((RoundedTogglePanel)getComponent(i)).model,program,((RoundedTogglePanel)getComponent(i)).model.getKey(),
						((RoundedTogglePanel)getComponent(i)).model.getVelocity(),bank,1.0f)) {
					warn=true;
					// Xóa văn bản gắn liền với nút.
					((RoundedTogglePanel)getComponent(i)).model.text="";
				}
			}
		}
		// Hiển thị cảnh cáo.
		if (warn) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-138292247320276793L,
					2480115187991169337L, 9049944723542610781L, -8849763173039792600L, 7245227089225738542L}).toString()),
					Language.get(new ObfuscatedString(new long[]{-2787867542290138875L, -410267502314289212L})
					.toString()), JOptionPane.ERROR_MESSAGE);
		}
	}

	// Tải các đánh dấu với trình xử lý mouseListener được cung cấp.
	public final Vector loadMarkers(TrackPanel5 mouseListener, TrackPanel5 mouseMotionListener) {
		// Tạo một mảng rỗng cho các vector.
		Vector markers=new Vector(0);
		// Collects marker meta events (type 0x06) from every track as TriangleIndicator objects,
		// each indexed by its track number. Value is tick times tickScale, the inverse of
		// addMarker: tick 480 with tickScale 0.002 gives 0.96. Null listeners are skipped, and an
		// empty Vector comes back when there is no sequence.
		Sequence sequence=sequencer.getSequence();
		if (sequence==null) {
			// Nếu không có chuỗi nào được tải thì trả về mảng rỗng.
			return markers;
		}
		// Chia tỷ lệ.
		double tickScale=sequencer.getTickScale();
		// Phân tích cú pháp.
		for (int i=0;i<sequence.getTracks().length;i++) {
			Track track=sequence.getTracks()[i];
			for (int j=0;j<track.size();j++) {
				MidiEvent midiEvent=track.get(j);
				int status=midiEvent.getMessage().getStatus();
				// Xác định xem đây có phải là sự kiện tin nhắn meta hay không.
				if (status==0x0FF) {
					// Được trả về như là một mảng 8 bit.
					byte[] metaMessage=midiEvent.getMessage().getMessage();
					// Xác định xem đây có phải là một meta message đánh dấu hay không.
					if (metaMessage[1]==0x06) {
						// Sao chép dữ liệu văn bản.
						byte[] metaData=new byte[metaMessage.length-3];
						for (int k=0;k<metaData.length;k++) {
							metaData[k]=metaMessage[k+3];
						}
						// Tạo một con trỏ đánh dấu.
						TriangleIndicator marker=new TriangleIndicator();
						// Đặt chỉ số track của đánh dấu.
						marker.setIndex(i);
						// Thiết lập giá trị của đánh dấu.
						marker.value=midiEvent.getTick()*tickScale;				
						// Đặt văn bản đến metaData.
						marker.setTooltip(new String(metaData));
						// Thêm vào mouse listener.
						if (mouseListener!=null) marker.addMouseListener(mouseListener);
						// Thêm vào mouse motion listener.
						if (mouseMotionListener!=null) marker.addMouseMotionListener(mouseMotionListener);
						// Thêm vào trong mảng tạm thời của các marker.
						markers.add(marker);
					}
				}
			}
		}
		// Trả về mảng tạm của các marker.
		return markers;
	}

	// Thêm một marker đến midi.
	public final void addMarker(TriangleIndicator marker) {
		// Without a sequence a dialog is shown and nothing is added.
		Sequence sequence=sequencer.getSequence();
		if (sequence==null) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-2838380908060068638L,
					2007935138085658902L, -7400705926590415325L, 235224558534420650L, -2232634309802891206L}).toString()),
					Language.get(new ObfuscatedString(new long[]{-2787867542290138875L, -410267502314289212L})
					.toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Kiểm tra chỉ mục của đánh dấu có ổn không.
		if (marker.index<0 || marker.index>=sequence.getTracks().length) {
			// An out-of-range index is logged, and the passed marker itself is moved to track 0.
			Debug.print(new ObfuscatedString(new long[]{-4041364603659900766L, -8153761663259858868L,
					-6972841452599500197L, -4248392803388641300L, 4226374556214265653L, -9059089196570736206L,
					-6967271684793546648L}).toString());
			// Mặc định cho track 0.
			marker.setIndex(0);
		}
		// Bồi đắp MetaMessage.
		Track track=sequence.getTracks()[marker.index];
		// Each tooltip char is cast to byte, keeping only its low 8 bits.
		byte[] data=new byte[marker.tooltip.toCharArray().length];
		for (int i=0;i<data.length;i++) {
			data[i]=(byte)marker.tooltip.toCharArray()[i];
		}
		// The event tick is value divided by tickScale, truncated. If the message can't be built,
		// nothing is added.
		MetaMessage metaMessage=new MetaMessage();
		try {
			metaMessage.setMessage(0x06,data,data.length);
		} catch (InvalidMidiDataException e) {
			// Không tạo được tin nhắn.
			Debug.print(new ObfuscatedString(new long[]{-4004361085906569211L, 1132854628256918020L,
					-8922460394491172374L, 2003220068718905807L, 1352762639739827151L, -6949989783918970389L})
					.toString()+e);
			return;
		}
		// Thêm sự kiện vào track.
		track.add(new MidiEvent(metaMessage,(long)(marker.value/sequencer.getTickScale())));
	}

	// Nếu phiên bản không được tìm thấy, trả về false, và sử dụng trạng thái cập nhật.
	public final boolean checkVersion() {
		// Tạo bộ cài đặt.
		ResourceLoader notePan=new ResourceLoader(this);
		// The installer is built from resource, title and settings sources, and each of their
		// constructors rejects a null panel.
		TitleProvider unitsl=new TitleProvider(this);
		AppSettings2 patternLen=new AppSettings2(this,notePan,unitsl);
		Installer installer=new Installer(patternLen);
		// Tạo đường dẫn tập tin.
		String user=System.getProperty(new ObfuscatedString(new long[]{-3719725756995236081L, 4413690570911398250L,
				32310594105811765L}).toString(), "");
		// Ensures a separator sits between the property value and the subdirectory.
		if (!user.endsWith(File.separator)) {
			user+=File.separator;
		}
		user+=new ObfuscatedString(new long[]{-3973954745451603884L, -8262186091733640425L}).toString()+File.separator;
		File file=new File(user+new ObfuscatedString(new long[]{-8056042709994000102L, -5847790346887711806L,
				-2310155210977807303L}).toString());
		try {
			// Cài đặt từ tập tin.
			installer.load(file);
		} catch (Exception e) {
			Debug.print(new ObfuscatedString(new long[]{4964742416326925938L, -19249955973865066L,
					-5273045776686821075L, 2753212585324201346L, -141787398914753092L, 242861499465309478L,
					-2697338867810986689L}).toString()+e);
			// Any install failure clears the message and sets progress to 3 before returning
			// false.
			settings.setMessage(null);
			// Thiết lập Progress đến 3.
			settings.setProgress(3);
			return false;
		}
		try {
			// Đọc nội dung đã cài đặt.
			ParsedPatch patch=installer.getPatch();
			// Bỏ 3 ký tự đầu của tên.
			String patchName=patch.getHolder().getName().substring(3,patch.getHolder().getName().length());
			// The first 3 characters of the patch name are dropped. A name shorter than 3 throws
			// and lands in the catch below.
			settings.setMessage(patchName);
			// The version must be an Integer or the cast throws into the catch. Only progress 9 or
			// more returns true. A lower value returns false but keeps the message and progress
			// just set.
			settings.setProgress((Integer)patch.getVersion());
			// Trả về true nếu tiến trình ít nhất là 9.
			if (settings.getProgress()>=9) {
				return true;
			}
		} catch (Exception e) {
			Debug.print(new ObfuscatedString(new long[]{4964742416326925938L, -19249955973865066L,
					-5273045776686821075L, 2753212585324201346L, -141787398914753092L, 242861499465309478L,
					-2697338867810986689L}).toString()+e);
			settings.setMessage(null);
			// Thiết lập Progress tới 3.
			settings.setProgress(3);
		}
		return false;
	}

}
