/*
 * Extracts one channel of a two-channel recording into a mono file. extractChannel opens the input
 * at the path in title and locates a chunk with a fixed name. It then reads the data in 6144-byte
 * blocks, copies half of every frame into a second buffer, and writes that buffer to an output
 * file at the path in message. The progress dialog advances once per block, and the output is
 * finished with half the input length. An I/O error is logged and shown in an error dialog, and
 * the failures shown here return false.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;

/**
 * Worker class that extracts one channel of a two-channel audio file.
 */

public final class ChannelExtractTask extends ProgressReporter {
    
    /**
     * The value 1 selects the first half of each frame; any other value selects the second half.
     */
    public byte channel = 1;
    
    public final boolean extractChannel() {
        byte[] data;
        byte[] outdata;
        AudioFormat newFormt;
        int chunk;
        int osc;
        long countr;
        int iosc;
        int oosc;
        
        try {
            try (AudioFile inbuf = new AudioFile(title, new ObfuscatedString(new long[]{3483146670374735537L, -5710904342580988242L}).toString(), false)) {
                // A nonzero status, a closed file or a missing chunk ends the task with false
                // before the output file is opened.
                if (inbuf.getStatus() != 0) return false;
                
                if (!inbuf.isOpen()) return false;
                
                if (!inbuf.findChunk(new ObfuscatedString(new long[]{4431828364992517070L, -1356222414110095932L}).toString())) return false;
                
                data = new byte[6144];
                // Half the input block, since each frame contributes half its bytes to the output.
                outdata = new byte[6144 / 2];
                chunk = 0;
                countr = 0L;
                
                // same encoding and sample rate as the input, mono, little-endian
                newFormt = new AudioFormat(inbuf.getFormat().getEncoding(), inbuf.getFormat().getSampleRate(), inbuf.getFormat().getSampleSizeInBits(), 1, inbuf.getFormat().getSampleSizeInBits() / 8, inbuf.getFormat().getSampleRate(), false);
                
                // Bytes per input frame. For 16-bit stereo, osc is 2*16/8 = 4, so each half (iosc,
                // oosc) is 2 bytes. Channel 1 then copies bytes 0-1 of every frame, and the other
                // choice copies bytes 2-3.
                osc = inbuf.getFormat().getChannels() * inbuf.getFormat().getSampleSizeInBits() / 8;
                iosc = osc / 2;
                oosc = osc / 2;
                
                try (AudioFile outbuf = new AudioFile(message, new ObfuscatedString(new long[]{4605512236660658780L, -293702129988013760L}).toString(), true, newFormt)) {
                    if (!outbuf.isReady()) {
                        inbuf.close();
                        outbuf.close();
                        return false;
                    }
                    
                    progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{-201134449808430590L, 7908742734822691302L, -1897110138449877291L, -2788808374898444007L}).toString()) + new ObfuscatedString(new long[]{953140545705879700L, 6507298201648411208L}).toString());
                    // One progress step per full or partial block. The bound is rounded down, so
                    // 10000 data bytes give a bound of 1 and steps 1 and 2.
                    progressDialog.setProgressBounds(0, (int)(inbuf.getLength() / 6144L));
                    
                    int ii = 0;
                    
                    while (countr < inbuf.getLength()) {
                        // The final block may be shorter than the buffer; 10000 data bytes give
                        // blocks of 6144 and 3856.
                        chunk = (int)Math.min(6144L, inbuf.getLength() - countr);
                        inbuf.read(data, 0, chunk);
                        
                        int X = 0;
                        int Y = 0;
                        
                        // copy the first or the second half of each frame
                        for (int i = 0; i < 6144; i += osc) {
                            // Only one of X and Y advances in a call, depending on channel. Both
                            // restart at 0 for each block.
                            if (channel == 1) {
                                for (int j = 0; j < iosc; j++) {
                                    outdata[X++] = data[i + j];
                                }
                            } else {
                                for (int k = oosc; k < osc; k++) {
                                    outdata[Y++] = data[i + k];
                                }
                            }
                        }
                        
                        outbuf.write(outdata, 0, chunk / 2);

                        countr += chunk;
                        
                        ii++;
                        
                        if (progressDialog != null) {
                            progressDialog.setProgress(ii);
                        }
                    }
                    
                    // The data length given to finish is half the input length, matching the
                    // chunk/2 bytes written per block.
                    outbuf.finish(inbuf.getLength() / 2);
                    
                    return (outbuf.isReady());
                }
            }
        } catch (IOException ioe) {
            Debug.print(new ObfuscatedString(new long[]{-400465948847229651L, -4088715976716814602L, 2056357593660653499L, -974565661626249093L, -6764652628263908353L, -4393726995907660243L, -5958055787731867806L}).toString() + ioe);
            
            File file = new File(message);
            String baseFilename = file.getName();
            // A name ending with the fixed suffix loses its last four characters before it is
            // shown.
            if (baseFilename.endsWith(new ObfuscatedString(new long[]{7619135605760159245L, 6437499969342474748L}).toString())) {
                baseFilename = baseFilename.substring(0, baseFilename.length() - 4);
            }
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5773590143686687973L, 4434882717014937691L, 4136667875389320675L, -6347823990561080707L}).toString()) + " " + baseFilename, Language.get(new ObfuscatedString(new long[]{-6951212371757994747L, 300546917872683888L}).toString()), JOptionPane.ERROR_MESSAGE);
            
            return false;
        }
    }
}
