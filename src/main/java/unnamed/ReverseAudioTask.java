/*
 * Writes a copy of an audio file's data with the frames in reverse order. reverse opens the input
 * at title, finds a chunk with a fixed name, and opens an output at message with the same format.
 * It then takes 6144-byte blocks from the end of the data towards its start, reverses the frames
 * inside each block and appends the block. The output is finished with the input length. Failures
 * return false, and an I/O error is also logged and shown in a dialog.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;

/**
 * Worker class that reverses an audio file.
 */

public final class ReverseAudioTask extends ProgressReporter {
    
    public final boolean reverse() {
        final AudioFile outbuf;
        int fcounter;
        int pcounter;
        int osc;
        long countr;
        int raf_offset;
        boolean flg;
        int chunk;
        byte[] data1;
        byte[] data2;
        AudioFormat formt;
        
        try {
            try (AudioFile inbuf = new AudioFile(title, new ObfuscatedString(new long[]{3483146670374735537L, -5710904342580988242L}).toString(), false)) {
                
                if (inbuf.getStatus() != 0) return false;
                
                if (!inbuf.isOpen()) return false;
                
                if (!inbuf.findChunk(new ObfuscatedString(new long[]{4431828364992517070L, -1356222414110095932L}).toString())) return false;
                
                formt = inbuf.getFormat();
                
                // The output uses the input's format unchanged, so frames can be copied byte for
                // byte.
                try (AudioFile outbuf_auto = new AudioFile(message, new ObfuscatedString(new long[]{-5671197482567098705L, 3675740078169443664L}).toString(), true, formt)) {
                    outbuf = outbuf_auto;
                    
                    if (!outbuf.isReady()) {
                        return false;
                    }
                    
                    chunk = 0;
                    data1 = new byte[6144];
                    data2 = new byte[6144];
                    countr = 0L;
                    raf_offset = 0;
                    // Bytes per frame. Whole frames are moved, so each frame's channel and byte
                    // order stay intact and only the frame order is reversed.
                    osc = formt.getChannels() * formt.getSampleSizeInBits() / 8;
                    
                    if (progressDialog != null) {
                        progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{7132379733756197561L, 3833023404039695729L, 2659257300212073491L}).toString()) + new ObfuscatedString(new long[]{953140545705879700L, 6507298201648411208L}).toString());
                        progressDialog.setProgressBounds(0, (int)(inbuf.getLength() / 6144L));
                    }
                    
                    while (countr < inbuf.getLength()) {
                        chunk = (int)Math.min(6144L, inbuf.getLength() - countr);
                        // read the blocks from the end of the data towards its start
                        inbuf.seek(inbuf.getPosition() + inbuf.getLength() - (raf_offset * 6144) - chunk);
                        inbuf.read(data1, 0, chunk);
                        // pcounter walks the output buffer down from the last frame while fcounter
                        // walks the input up from the first. With chunk 8 and osc 4, input bytes
                        // 0-3 land at 4-7 and bytes 4-7 land at 0-3. Then pcounter reaches -4 and
                        // the loop stops.
                        pcounter = chunk - osc;
                        flg = false;
                        fcounter = 0;
                        
                        // copy the frames of the block in reverse order
                        while (true) {
                            if (flg) break;
                            
                            if (pcounter >= 0) {
                                for (int x = 0; x < osc; x++) {
                                    data2[pcounter + x] = data1[fcounter + x];
                                }
                                
                                pcounter -= osc;
                                fcounter += osc;
                            } else {
                                flg = true;
                            }
                        }
                        
                        // Blocks are appended in the order they were read, end to start, so both
                        // the blocks and the frames within them come out reversed.
                        outbuf.write(data2, 0, chunk);
                        countr += chunk;
                        raf_offset++;
                        
                        if (progressDialog != null) {
                            progressDialog.setProgress(raf_offset);
                        }
                    }
                    
                    // The output data length equals the input length, since every byte is written
                    // once.
                    outbuf.finish(inbuf.getLength());
                    
                    return (outbuf.isReady());
                }
            }
        } catch (IOException ioe) {
            Debug.print(new ObfuscatedString(new long[]{-1634810104160835627L, 914547584896020109L, 6192903218323422448L, 4808347576602443568L, 8565422189690649073L}).toString() + ioe);
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{2192950642600147805L, -1070390788395509696L, 8234325559113843663L, 8113851753114335441L, 7133834006923984474L, 6676409648981037535L}).toString()), Language.get(new ObfuscatedString(new long[]{-1076461325515643688L, 6449125470587056428L}).toString()), JOptionPane.ERROR_MESSAGE);
            
            return false;
        }
    }
}
