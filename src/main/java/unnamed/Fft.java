/*
 * In-place radix-2 FFT over nn complex points stored as interleaved real and imaginary floats, so
 * data needs 2*nn entries. It reorders points by bit-reversed index, then runs log2(nn) butterfly
 * stages. dir multiplies the sine and so sets the exponent's sign. No scaling is applied.
 */
package unnamed;

public final class Fft {
    public static void transform(float[] data, long nn, long dir) {
        // Makes the bit-reversal permutation of the order of data depending
        // on its size (nn must be a power of 2).
        for (int i = 2; i < 2 * nn - 2; i += 2) {
            // i2 becomes the float offset of the bit-reversed point; for nn 4, i 2 (point 1,
            // binary 01) gives i2 4 (point 2, binary 10).
            int i2 = 0;
            for (int bit = 2; bit < 2 * nn; bit <<= 1) {
                if ((i & bit) != 0) {
                    i2++;
                }
                i2 <<= 1;
            }

            // Swapping only when i < i2 exchanges each pair once; the real parts are swapped
            // first, then the imaginary parts.
            if (i < i2) {
                int i1 = i;
                float tmp = data[i1];
                data[i1++] = data[i2];
                data[i2++] = tmp;
                tmp = data[i1];
                data[i1] = data[i2];
                data[i2] = tmp;
            }
        }

        int ib2 = 2;
        int ib3, i3;
        for (int k = 0; k < (long) (Math.log(nn) / Math.log(2)); k++) {
            // ib2 is the span in floats of the blocks merged in this stage and ib3 is half of it.
            // In the first stage ib3 is 2, so ss is pi and adjacent points pair up.
            ib2 <<= 1;
            ib3 = ib2 >> 1;
            float ss = (float) (3.141592653589793 / (ib3 >> 1));
            float w1 = 1.0f;
            float w2 = 0.0f;
            float c = (float) Math.cos(ss);
            float s = (float) (dir * Math.sin(ss));
            // w1 + i*w2 is the twiddle factor; it starts at 1 and is rotated by ss after each
            // offset i2.
            for (int i2 = 0; i2 < ib3; i2 += 2) {
                for (int i = i2; i < 2 * nn; i += ib2) {
                    i3 = i + ib3;
                    float ddtemp = w1 * data[i3] - w2 * data[i3 + 1];
                    float dditemp = w2 * data[i3] + w1 * data[i3 + 1];

                    data[i3]     = data[i] - ddtemp;
                    data[i3 + 1] = data[i + 1] - dditemp;
                    data[i]    += ddtemp;
                    data[i + 1] += dditemp;
                }

                float dwtemp = w1;
                w1 = w1 * c - w2 * s;
                w2 = dwtemp * s + w2 * c;
            }
        }
    }
}
