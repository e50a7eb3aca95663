package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;

/**
 * Undo record for one note edit. It holds the new key, velocity, track, channel and ticks, plus
 * the original key, channel and start tick used to find the note again.
 */
public final class EditUndoState implements UndoInterface {

	// Trình xác thực và panel chứa nốt.
	private ConversionReader validator;
	private NotePanel panel;

	// Thuộc tính.
	public int key,velocity,track,channel;
	public long startTick,endTick;
	public int originalKey,originalChannel;
	public long originalStartTick;
	
	// Hàm tạo.
	public EditUndoState(NotePanel panel_,ConversionReader validator_) {
		super();
		// Quá trình bắt lỗi.
		if (panel_==null) {
			throw new NullPointerException();
		}
		panel=panel_;
		validator=validator_;
		key=velocity=track=channel=0;
		startTick=endTick=0;
		originalKey=originalChannel=0;
		originalStartTick=0;
	}

	// Lưu trạng thái.
	@Override
	public final boolean save(WriteInterface stream) {
		// Field order must match read(): four ints, two longs, two ints, then one long.
		try {
			// Lưu các thuộc tính.
			stream.writeInt(key);
			stream.writeInt(velocity);
			stream.writeInt(track);
			stream.writeInt(channel);
			stream.writeLong(startTick);
			stream.writeLong(endTick);
			stream.writeInt(originalKey);
			stream.writeInt(originalChannel);
			stream.writeLong(originalStartTick);
			return true;
		} catch (IOException e) {
			Debug.print(new ObfuscatedString(new long[]{-2249077451320864937L, -9147036036437854463L,
					6439463656135344435L, -7946215706568989359L, 2428463646374705802L, 4342283467207823581L,
					5718465786457662702L, 3439114608354691743L}).toString()+e);
			return false;
		}
	}

	// Đọc các trạng thái cho Undo.
	@Override
	public final boolean read(ReadInterface stream) {
		try {
			// Đọc các thuộc tính.
			key=stream.readInt();
			velocity=stream.readInt();
			track=stream.readInt();
			channel=stream.readInt();
			startTick=stream.readLong();
			endTick=stream.readLong();
			originalKey=stream.readInt();
			originalChannel=stream.readInt();
			originalStartTick=stream.readLong();
		} catch (IOException  e) {
			Debug.print(new ObfuscatedString(new long[]{-8159636109694422209L, 1041158641448927893L,
					1001319822514661227L, 1587603605332615334L, -8087428122201947933L, -2718369249812830925L,
					7167190940332992139L, 7537140966866332744L}).toString()+e);
			return false;
		}
		// Tìm nốt ban đầu.
		ControlId noteToEdit=null;
		// The note is found by original key, channel and start tick, and the first match wins. If
		// none matches, nothing changes and true is returned.
		for (int i=0;i<panel.getComponentCount();i++) {
			if (panel.getComponent(i) instanceof RoundedTogglePanel) {
				if (originalKey==((RoundedTogglePanel)panel.getComponent(i)).model.getKey()) {
					if (originalChannel==((RoundedTogglePanel)panel.getComponent(i)).model.channel) {
						if (originalStartTick==((RoundedTogglePanel)panel.getComponent(i)).model.startTick) {
							noteToEdit=((RoundedTogglePanel)panel.getComponent(i)).model;
							break;
						}
					}
				}
			}
		}
		if (noteToEdit==null) return true;
		// Xác nhận mà thuộc tính mới đọc mới có thể được gán.
		if (key!=noteToEdit.getKey()) { // Nếu có thể thay đổi khóa
			// The key changes only while a validator is set. After close() only the ticks are
			// applied.
			if (validator!=null) { // và xác nhận đã được khởi tạo
				noteToEdit.setKey(key);
				// A rejected key returns false before the ticks are set.
				if (!validator.loadSample(noteToEdit,track,noteToEdit.getKey(),noteToEdit.getVelocity(),channel,1.0f)) {
					Debug.print(new ObfuscatedString(new long[]{1497006159849323209L, -974724017164864710L,
							-4487863710580346314L, -5057508634241497490L, -4184725623747814735L, -2879716853687677951L,
							9118624069897988894L, 3381991818906763340L, -4341979038187287420L}).toString());
					return false;
				}
			}
		}
		// Kiểm tra xong, đặt thuộc tính thời gian.
		noteToEdit.startTick=startTick;
		noteToEdit.endTick=endTick;
		// Vẽ toàn bộ.
		panel.revalidate();
		panel.repaint();
		return true;
	}
	// Giải phóng.
	@Override
	public final boolean close() {
		// Only the validator is dropped; the panel stays referenced.
		validator=null;
		return true;
	}
}
