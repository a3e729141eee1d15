package unnamed;

public interface Stoppable
{
    void stop();
}
