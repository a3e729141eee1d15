package unnamed;

public final class FileRecord {
   public String name;
   public String value;
   public long time;
}
