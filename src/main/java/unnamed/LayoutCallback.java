/*
 * Callback that receives a list of lines, a cue and two float positions for layout.
 */
package unnamed;

import java.util.List;

public interface LayoutCallback
{
    void layout(List lines, Cue cue, float baselinePosition, float linePosition);
}
