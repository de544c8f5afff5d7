package talviza.gg.igmobile.installer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "talviza.gg.igatualizador";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String FTP_APPS_CATALOG_PATH = "/Distribution/apps.xml";
  public static final String FTP_BASE_PATH = "/Distribution";
  public static final String FTP_HOST = "ftp://files.example";
  public static final String FTP_PASSWORD = "<FTP_PASSWORD>";
  public static final int FTP_PORT = 21;
  public static final String FTP_USERNAME = "updater@files.example";
  public static final boolean FTP_USE_PASSIVE = true;
  public static final boolean DEVELOPER_SETTINGS_ENABLED = true;
}
