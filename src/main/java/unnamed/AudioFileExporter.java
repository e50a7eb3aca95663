/*
 * Converts an input audio file into an output file and reports the result as a boolean rather than
 * throwing. exportAudio first takes a lowercase extension from the input path, matches it to one
 * of the AudioSystem file types, and checks that the input exists. One branch streams a conversion
 * to the caller's AudioFormat through an AudioFile writer. The other turns A-law or mu-law input
 * into signed PCM in a WAVE file. Each early exit logs a message with Debug.print and returns
 * false.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Enables exporting audio by converting to a different format.
 */

public final class AudioFileExporter {
    
    /**
     * Returns true in two cases. In the first branch, data has been written and the writer still
     * reports ready. In the second branch, AudioSystem.write has returned. The format argument is
     * used only by the first branch.
     */
    public static boolean exportAudio(File inputFile, File outputFile, AudioFormat format) {
        String ext;
        AudioFileFormat.Type[] types;
        
        // The dot must be neither the first character nor the last. So "take.wav" gives "wav",
        // while ".wav" or "take." are rejected.
        int n = inputFile.getPath().lastIndexOf('.');
        if (n > 0 && n < (inputFile.getPath().length() - 1)) {
            ext = inputFile.getPath().substring(n + 1).toLowerCase();
            
            // When the last extension equals this fixed string, the extension in front of it is
            // used instead. For a path a.b.c whose c matches, extParts is "a.b" and ext becomes
            // "b". A path with no earlier dot is rejected.
            if (ext.equals(new ObfuscatedString(new long[]{8981924368073951356L, -641717431380899283L}).toString())) {
                String extParts = inputFile.getPath().substring(0, inputFile.getPath().lastIndexOf('.'));
                int m = extParts.lastIndexOf('.');
                if (m > 0 && m < (inputFile.getPath().length() - 1)) {
                    ext = extParts.substring(m + 1).toLowerCase();
                } else {
                    Debug.print(new ObfuscatedString(new long[]{3251343259776021860L, 5245826020449746598L, 6174316409138615837L, 6291857770912563474L, -1091149946288783947L, -1692050845131716321L, -7332334538060378543L, 1273399533425574153L}).toString());
                    return false;
                }
            }
        } else {
            Debug.print(new ObfuscatedString(new long[]{3251343259776021860L, 5245826020449746598L, 6174316409138615837L, 6291857770912563474L, -1091149946288783947L, -1692050845131716321L, -7332334538060378543L, 1273399533425574153L}).toString());
            return false;
        }
        
        // obtain AudioFileFormatType using the filename extension
        types = AudioSystem.getAudioFileTypes();
        AudioFileFormat.Type aft = null;
        // The first type whose extension equals ext wins. The comparison is case-sensitive against
        // the already lowercased ext.
        for (int i = 0; i < types.length; i++) {
            if (ext.equals(types[i].getExtension())) {
                aft = types[i];
                break;
            }
        }
        if (aft == null) {
            Debug.print(new ObfuscatedString(new long[]{3251343259776021860L, 5245826020449746598L, 6174316409138615837L, 6291857770912563474L, -1091149946288783947L, -1692050845131716321L, -7332334538060378543L, 1273399533425574153L}).toString());
            return false;
        }
        
        // sanity check - make sure that the file exists
        if (!inputFile.exists()) {
            Debug.print(new ObfuscatedString(new long[]{-9207366636092082199L, 6687268920386707209L, 2596724448028173208L, 955698865993239002L, -9198208251863691427L, 7962143468683791071L, 1653230635636777663L, -6122223501649342157L}).toString());
            return false;
        }
        
        // Only the file type whose extension equals this fixed string takes the streaming
        // conversion branch. Every other matched type goes to the A-law/mu-law branch below.
        if (aft.getExtension().equals(new ObfuscatedString(new long[]{450520634955507713L, -2694002986773228572L}).toString())) {
            // convert from the original file format to the requested format
            
            try (AudioInputStream origAIS = AudioSystem.getAudioInputStream(inputFile)) {
                try (AudioInputStream newAIS = AudioSystem.getAudioInputStream(format, origAIS)) {
                    // The output is opened at the output path with the trailing flag true, the
                    // same flag the tasks pass when they open a file for writing.
                    try (AudioFile outbuf = new AudioFile(outputFile.getPath(), new ObfuscatedString(new long[]{-7000325207693117800L, -96312896624787916L}).toString(), true)) {
                        if (newAIS == null) {
                            Debug.print(new ObfuscatedString(new long[]{3251343259776021860L, 5245826020449746598L, 6174316409138615837L, 6291857770912563474L, -1091149946288783947L, -1692050845131716321L, -7332334538060378543L, 1273399533425574153L}).toString());
                            return false;
                        }
                        
                        // The target format is set on the writer before the ready check and before
                        // any data is written.
                        outbuf.setFormat(format);
                        if (!outbuf.isReady()) {
                            Debug.print(new ObfuscatedString(new long[]{3886024873616917813L, 7094187604160518080L, 5505181894532504076L, 5600816248721956724L, -2780125867921873002L, -2374076740820506009L, -5449835844552096471L, -6308382174599666610L, -3835797717260378953L}).toString());
                            return false;
                        }
                        
                        // Seeded at 1 so the loop runs at least once. A read returning 0 or -1
                        // ends the loop, and only positive counts are passed to outbuf.write.
                        long current_position = 1L;
                        byte[] buf = new byte[1024];
                        while (current_position > 0) {
                            current_position = newAIS.read(buf);
                            if (current_position > 0) {
                                outbuf.write(buf, (int)current_position);
                            }
                        }
                        
                        // If the writer is no longer ready after the copy, the message is logged
                        // and control falls through to return false once the resource block
                        // closes.
                        if (outbuf.isReady()) return true;
                        else Debug.print(new ObfuscatedString(new long[]{3886024873616917813L, 7094187604160518080L, 5505181894532504076L, 5600816248721956724L, -2780125867921873002L, -2374076740820506009L, -5449835844552096471L, -6308382174599666610L, -3835797717260378953L}).toString());
                    }
                    
                    return false;
                }
            } catch (UnsupportedAudioFileException | IOException | IllegalArgumentException uafe) {
                // Unsupported input, unsupported conversions and I/O errors are logged, not rethrown.
                Debug.print(new ObfuscatedString(new long[]{-8077209139587425856L, 1051836741031203642L, 1014111622719836586L, -831098491464862231L, 8134445815964968788L, 7814562855710933595L}).toString() + uafe);
                return false;
            }
        } else {
            // convert from u-law or a-law to uncompressed PCM
            
            try {
                // Only the file's format information is read here, to learn the input encoding.
                // The audio stream is opened separately below.
                AudioFileFormat aiff = AudioSystem.getAudioFileFormat(inputFile);
                AudioFormat iFormat = aiff.getFormat();

                // Encodings are compared by identity with the two AudioFormat.Encoding constants.
                // Any other encoding, including PCM input, is refused.
                if ((iFormat.getEncoding() == AudioFormat.Encoding.ALAW) || (iFormat.getEncoding() == AudioFormat.Encoding.ULAW)) {
                    AudioFormat.Encoding targetEnc = AudioFormat.Encoding.PCM_SIGNED;
                    if (iFormat.getSampleSizeInBits() == 8) {
                        targetEnc = AudioFormat.Encoding.PCM_SIGNED;
                    }
                    
                    try (AudioInputStream origAIS = AudioSystem.getAudioInputStream(inputFile)) {
                        // The stream is converted by target encoding alone and written as a WAVE
                        // file to outputFile, whatever the requested format or the output name.
                        try (AudioInputStream newAIS = AudioSystem.getAudioInputStream(targetEnc, origAIS)) {
                            AudioSystem.write(newAIS, AudioFileFormat.Type.WAVE, outputFile);
                        }
                        
                        // Returns true once AudioSystem.write completes without an exception. The
                        // byte count it returns is not checked.
                        return true;
                    }
                } else {                    
                    Debug.print(new ObfuscatedString(new long[]{3251343259776021860L, 5245826020449746598L, 6174316409138615837L, 6291857770912563474L, -1091149946288783947L, -1692050845131716321L, -7332334538060378543L, 1273399533425574153L}).toString());
                    return false;
                }
            } catch (UnsupportedAudioFileException | IOException uafe) {
                Debug.print(new ObfuscatedString(new long[]{-8077209139587425856L, 1051836741031203642L, 1014111622719836586L, -831098491464862231L, 8134445815964968788L, 7814562855710933595L}).toString() + uafe);
                return false;
            }
        }
    }
}
