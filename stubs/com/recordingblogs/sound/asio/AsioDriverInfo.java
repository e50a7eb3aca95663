// Stand-in for the maker's ASIO host library: a driver's name and versions.
package com.recordingblogs.sound.asio;

public final class AsioDriverInfo
{
  private final String driverName;
  private final int driverVersion;
  private final int asioVersion;

  public AsioDriverInfo(String driverName, int driverVersion, int asioVersion)
  {
    this.driverName=driverName;
    this.driverVersion=driverVersion;
    this.asioVersion=asioVersion;
  }

  public String getDriverName()
  {
    return(this.driverName);
  }

  public int getDriverVersion()
  {
    return(this.driverVersion);
  }

  public int getAsioVersion()
  {
    return(this.asioVersion);
  }
}
