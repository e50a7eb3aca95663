/*
 * Transforms 64 interleaved complex points holding five cycles of a sine; the largest magnitude
 * below n/2 must be bin 5, whose real and imaginary parts sit at indices 10 and 11, with magnitude
 * 32.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FftTest
{
 @Test
 void sineLandsInItsBin()
 {
  int n = 64;
  float[] data = new float[2 * n];
  for(int i = 0; i < n; i++)
   data[2 * i] = (float) Math.sin(2 * Math.PI * 5 * i / n);
  Fft.transform(data, n, -1);
  int peak = 0;
  for(int k = 1; k < n / 2; k++)
   if(Math.hypot(data[2 * k], data[2 * k + 1]) > Math.hypot(data[2 * peak], data[2 * peak + 1]))
    peak = k;
  assertEquals(5, peak);
  assertEquals(n / 2.0, Math.hypot(data[10], data[11]), 0.01);
 }
}
