/*
 * Holds a time signature (beats over beatType), a note subdivision and a unit length, plus values
 * derived from them. tempo depends on unit alone, while period and rate come from beats, beatType
 * and unit via recalculate. The setters and reset keep the derived fields current. copyFrom,
 * sameAs, save and read handle all eight fields as stored, derived ones included, without
 * recomputing. save and read let the model serve as an undo entry.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;

public final class TempoModel
  implements UndoInterface
{
  public int beats = 4;
  public int beatType = 4;
  public int subdivision = 16;
  /**
   * unit feeds tempo, period and getNoteDuration; it must be nonzero because tempo divides by it.
   */
  public long unit = 750000L;
  /**
   * Initialised after unit, so the default gives 60,000,000 / 750,000 = 80.
   */
  int tempo = (int)(60000000L / this.unit);
  public long period;
  int rate;
  /**
   * shift is only set, copied, compared, saved and read here; no calculation in this class uses
   * it.
   */
  public int shift;

  public TempoModel()
  {
    // Without this call period stays 0; with the defaults, period becomes 4 × 750,000 = 3,000,000
    // and rate 20.
    recalculate();

    this.shift = 12;
  }

  public final void reset()
  {
    // Restores the constructor's state, recomputing tempo and then period and rate from the
    // default unit.
    this.beats = 4;
    this.beatType = 4;
    this.subdivision = 16;
    this.unit = 750000L;
    this.tempo = (int)(60000000L / this.unit);
    recalculate();

    this.shift = 12;
  }

  /**
   * Changing beats or beatType leaves tempo alone, since tempo depends only on unit.
   */
  public final void setBeats(int paramInt)
  {
    this.beats = paramInt;

    recalculate();
  }

  public final void setBeatType(int paramInt)
  {
    this.beatType = paramInt;

    recalculate();
  }

  public final void setUnit(long paramLong)
  {
    this.unit = paramLong;
    // A zero unit throws ArithmeticException here, after unit has already been stored.
    this.tempo = (int)(60000000L / this.unit);

    recalculate();
  }

  // period from the beat count and beat type, scaled from the unit
  void recalculate()
  {
    // period is beats × unit × 4 / beatType: 6/8 at 750,000 gives 2,250,000, and rate is 26 after
    // truncation. A beatType other than 1, 2, 4, 8, 16 or 32 leaves period as it was.
    if (this.beatType == 1) {
      this.period = ((long)this.beats << 2) * this.unit;
    } else if (this.beatType == 2) {
      this.period = ((long)this.beats << 1) * this.unit;
    } else if (this.beatType == 4) {
      this.period = (this.beats * this.unit);
    } else if (this.beatType == 8) {
      this.period = (this.beats * this.unit / 2L);
    } else if (this.beatType == 16) {
      this.period = (this.beats * this.unit / 4L);
    } else if (this.beatType == 32) {
      this.period = (this.beats * this.unit / 8L);
    }
    // A zero period, as with beats 0, makes this division throw ArithmeticException.
    this.rate = ((int)(60000000L / this.period));
  }

  public final long getNoteDuration()
  {
    // Returns unit × 4 / subdivision, so the default 16 gives 187,500; an unlisted subdivision
    // returns unit.
    switch (this.subdivision)
    {
    case 1: 
      return this.unit << 2;
    case 2: 
      return this.unit << 1;
    case 4: 
      return this.unit;
    case 8: 
      return this.unit / 2L;
    case 16: 
      return this.unit / 4L;
    case 32: 
      return this.unit / 8L;
    }
    return this.unit;
  }

  public final int getStepCount()
  {
    // Returns beats × subdivision / beatType with truncating integer division: 4/4 at 16 gives 16,
    // 6/8 at 4 gives 3, and 3/4 at 1 gives 0. An unlisted subdivision returns beats.
    if (this.beatType == 1)
    {
      switch (this.subdivision)
      {
      case 1: 
        return this.beats;
      case 2: 
        return this.beats << 1;
      case 4: 
        return this.beats << 2;
      case 8: 
        return this.beats << 3;
      case 16: 
        return this.beats << 4;
      case 32: 
        return this.beats << 5;
      }
      return this.beats;
    }
    if (this.beatType == 2)
    {
      switch (this.subdivision)
      {
      case 1: 
        return this.beats / 2;
      case 2: 
        return this.beats;
      case 4: 
        return this.beats << 1;
      case 8: 
        return this.beats << 2;
      case 16: 
        return this.beats << 3;
      case 32: 
        return this.beats << 4;
      }
      return this.beats;
    }
    if (this.beatType == 4)
    {
      switch (this.subdivision)
      {
      case 1: 
        return this.beats / 4;
      case 2: 
        return this.beats / 2;
      case 4: 
        return this.beats;
      case 8: 
        return this.beats << 1;
      case 16: 
        return this.beats << 2;
      case 32: 
        return this.beats << 3;
      }
      return this.beats;
    }
    if (this.beatType == 8)
    {
      switch (this.subdivision)
      {
      case 1: 
        return this.beats / 8;
      case 2: 
        return this.beats / 4;
      case 4: 
        return this.beats / 2;
      case 8: 
        return this.beats;
      case 16: 
        return this.beats << 1;
      case 32: 
        return this.beats << 2;
      }
      return this.beats;
    }
    if (this.beatType == 16)
    {
      switch (this.subdivision)
      {
      case 1: 
        return this.beats / 16;
      case 2: 
        return this.beats / 8;
      case 4: 
        return this.beats / 4;
      case 8: 
        return this.beats / 2;
      case 16: 
        return this.beats;
      case 32: 
        return this.beats << 1;
      }
      return this.beats;
    }
    if (this.beatType == 32)
    {
      switch (this.subdivision)
      {
      case 1: 
        return this.beats / 32;
      case 2: 
        return this.beats / 16;
      case 4: 
        return this.beats / 8;
      case 8: 
        return this.beats / 4;
      case 16: 
        return this.beats / 2;
      case 32: 
        return this.beats;
      }
      return this.beats;
    }
    // Reached only when beatType matches no branch; it logs a debug line and falls back to beats.
    Debug.print(new ObfuscatedString(new long[] { -7005958279755167686L, -4295711499528161633L, 8971571488785416930L, 6968211695584284490L, 7079824160714541757L, -8461305318127779054L, 5995476528101373908L }).toString());

    return this.beats;
  }

  public final void copyFrom(TempoModel paramTempoModel)
  {
    if (this == paramTempoModel) {
      return;
    }
    // All eight fields are copied as stored, derived ones included, so the copy needs no
    // recalculate.
    this.beats = paramTempoModel.beats;
    this.beatType = paramTempoModel.beatType;
    this.subdivision = paramTempoModel.subdivision;
    this.unit = paramTempoModel.unit;
    this.tempo = paramTempoModel.tempo;
    this.period = paramTempoModel.period;
    this.rate = paramTempoModel.rate;
    this.shift = paramTempoModel.shift;
  }

  public final boolean sameAs(TempoModel paramTempoModel)
  {
    if (this == paramTempoModel) {
      return true;
    }
    // Derived fields are compared too, so equal inputs with different stored period or rate do not
    // count as the same.
    if (this.beats != paramTempoModel.beats) {
      return false;
    }
    if (this.beatType != paramTempoModel.beatType) {
      return false;
    }
    if (this.subdivision != paramTempoModel.subdivision) {
      return false;
    }
    if (this.unit != paramTempoModel.unit) {
      return false;
    }
    if (this.tempo != paramTempoModel.tempo) {
      return false;
    }
    if (this.period != paramTempoModel.period) {
      return false;
    }
    if (this.rate != paramTempoModel.rate) {
      return false;
    }
    if (this.shift != paramTempoModel.shift) {
      return false;
    }
    return true;
  }

  public final boolean save(WriteInterface paramWriteInterface)
  {
    try
    {
      // read must take the fields back in this order and width: int, int, int, long, int, long,
      // int, int.
      paramWriteInterface.writeInt(this.beats);
      paramWriteInterface.writeInt(this.beatType);
      paramWriteInterface.writeInt(this.subdivision);
      paramWriteInterface.writeLong(this.unit);
      paramWriteInterface.writeInt(this.tempo);
      paramWriteInterface.writeLong(this.period);
      paramWriteInterface.writeInt(this.rate);
      paramWriteInterface.writeInt(this.shift);
      return true;
    }
    catch (IOException localIOException)
    {
      // On failure the error is logged and false returned; some fields may already have been
      // written.
      Debug.print(new ObfuscatedString(new long[] { 7125402399363367883L, 7925851839183278032L, 5935151794078860835L, -1161333689072234179L, -144249891986027621L }).toString() + localIOException);
    }
    return false;
  }

  public final boolean read(ReadInterface paramReadInterface)
  {
    try
    {
      // Fields are overwritten as they arrive, so an IOException midway leaves earlier fields
      // changed and later ones untouched. Derived values are taken as read, not recomputed.
      this.beats = paramReadInterface.readInt();
      this.beatType = paramReadInterface.readInt();
      this.subdivision = paramReadInterface.readInt();
      this.unit = paramReadInterface.readLong();
      this.tempo = paramReadInterface.readInt();
      this.period = paramReadInterface.readLong();
      this.rate = paramReadInterface.readInt();
      this.shift = paramReadInterface.readInt();
      return true;
    }
    catch (IOException localIOException)
    {
      Debug.print(new ObfuscatedString(new long[] { -6559104044647701312L, 4078818754437590019L, 928830021260653479L, -8902125275946633513L, -5163676093143786426L }).toString() + localIOException);
    }
    return false;
  }

  public final boolean close()
  {
    // No resources are held, so closing always succeeds.
    return true;
  }
}
