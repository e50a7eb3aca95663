/*
 * Declares the controls an audio engine must supply: recording, playing, pause and loop flags,
 * volume, position and length. It also declares render, which takes an int sample array with
 * speed, volume, pan and looping and returns an int, plus methods that report format and buffer
 * details.
 */
package unnamed;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;

public
interface AudioEngine
{

String getPath();

void setRecording(boolean isRecording);

void setPlaying(boolean isPlaying);

void setPaused(boolean paused);

void setLooped(boolean looped);

double getVolume();

void setPosition(double position);

double getPitch();

double getTempo();

long getPosition();

long getLength();

void setVolume(double volume);

void reset();

int render(int[] samples, double speed, double volumeLeft, float volumeRight, float pan, boolean looping);

AudioFormat getFormat();

void close() throws IOException;

int getChannelCount();

int getBufferLength();

int getSampleRateValue();

} // end interface AudioEngine
