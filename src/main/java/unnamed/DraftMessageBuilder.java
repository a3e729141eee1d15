/*
 * Builder over a mutable message in which getters read straight from the current instance. Every
 * mutating call first runs copyOnWrite from BaseBuilder and then edits that instance. Items can be
 * appended directly or from another builder's build() result, removed by index, and listed through
 * a read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class DraftMessageBuilder extends BaseBuilder {

    public DraftMessageBuilder(ProtoMessage5 message) {
        super(message);
    }

    /**
     * Callers get a list that rejects modification, so edits have to go through addItem,
     * addItemFrom and removeItemAt.
     */
    public final List getItemList() {
        return Collections.unmodifiableList(((MutableMessage) this.instance).itemList());
    }

    public final int getItemCount() {
        return ((MutableMessage) this.instance).itemCount();
    }

    public final ItemMessage2 getItemAt(int i) {
        return ((MutableMessage) this.instance).itemAt(i);
    }

    public final void addItem(ItemMessage2 itemMessage2) {
        copyOnWrite();
        ((MutableMessage) this.instance).appendItem(itemMessage2);
    }

    public final void addItemFrom(ItemBuilder itemBuilder) {
        copyOnWrite();
        ((MutableMessage) this.instance).appendItem((ItemMessage2) itemBuilder.build());
    }

    public final void removeItemAt(int i) {
        copyOnWrite();
        ((MutableMessage) this.instance).deleteItem(i);
    }

    public final String getTitle() {
        return ((MutableMessage) this.instance).title();
    }

    public final long getCreatedTime() {
        return ((MutableMessage) this.instance).createdTime();
    }

    public final long getUpdatedTime() {
        return ((MutableMessage) this.instance).updatedTime();
    }

    public final void setTimestamp(long j) {
        copyOnWrite();
        ((MutableMessage) this.instance).setTime(j);
    }
}
