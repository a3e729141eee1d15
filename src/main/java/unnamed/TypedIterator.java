/*
 * Iterates one of several sources chosen by kind, with a single index cursor shared by hasNext,
 * next and remove. Primitive arrays are returned wrapped in the matching Unsigned type, and only
 * the ViewGroup kind supports remove.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

// kind: 0 list, 1 Object[], 2 EnumStore (walked from its end), 3-6 unsigned byte/int/long/short arrays, other ViewGroup children
public class TypedIterator implements Iterator, IntIteratorBase {
    public final byte kind;
    public final Object source;
    /**
     * Next position for the forward kinds, starting at 0; for kind 2 it counts down from the
     * store's size to 0.
     */
    public int index;

    public TypedIterator(EnumStore store) {
        this.kind = 2;
        this.source = store;
        this.index = store.size;
    }

    /**
     * getClass rejects a null array at once rather than at the first call.
     */
    public TypedIterator(Object[] array) {
        this.kind = 1;
        array.getClass();
        this.source = array;
    }

    public TypedIterator(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

	@Override
	public final boolean hasNext() {
		switch (kind) {
		case 2: {
			return index > 0;
		}
        case 0: {
	        return index < ((ReadOnlyList) source).size();
		}
        case 1: {
	        return index < ((Object[]) source).length;
		}
        case 3: {
	        return index < ((byte[]) source).length;
		}
        case 4: {
            return index < ((int[]) source).length;
        }
        case 5: {
            return index < ((long[]) source).length;
        }
        case 6: {
            return index < ((short[]) source).length;
        }
        default: {
			return index < ((ViewGroup)source).getChildCount();
		}
		}
	}

	@Override
	public final Object next() {
		switch (kind) {
        case 0: {
			if (!hasNext()) {
				Logger2.throwNoSuchElement();
                return null;
			}
			return ((ReadOnlyList) source).get(index++);
		}
		case 1: {
			try {
				final Object[] arr = (Object[])source;
				// index++ takes effect before the bounds failure, so the catch steps it back and
				// every later call fails at the same position.
				return arr[index++];
			}
			catch (final ArrayIndexOutOfBoundsException e) {
				--index;
				throw new NoSuchElementException(e.getMessage());
			}
		}
		case 2: {
			// index counts down but entries is read from the front: with size 3 the reads are
			// entries[0], [1], then [2], ending at index 0.
			return ((EnumStore)source).entries[(((EnumStore)source).size - index--)];
		}
        case 3: {
			final int temp = index;
			// Bounds are checked before index moves, so a failed call leaves index unchanged and
			// names it in the exception.
			if (temp >= ((byte[]) source).length) {
				throw new NoSuchElementException(String.valueOf(temp));
			}
			index = temp + 1;
			final byte value = ((byte[])source)[temp];
			return new UnsignedByte(value);
		}
        case 4: {
			final int temp = index;
			if (temp >= ((int[]) source).length) {
				throw new NoSuchElementException(String.valueOf(temp));
			}
			index = temp + 1;
			final int value = ((int[])source)[temp];
			return new UnsignedInt(value);
		}
        case 5: {
			final int temp = index;
			if (temp >= ((long[]) source).length) {
				throw new NoSuchElementException(String.valueOf(temp));
			}
			index = temp + 1;
			final long value = ((long[])source)[temp];
			return new UnsignedLong(value);
		}
        case 6: {
			final int temp = index;
			if (temp >= ((short[]) source).length) {
				throw new NoSuchElementException(String.valueOf(temp));
			}
			index = temp + 1;
			final short value = ((short[])source)[temp];
			return new UnsignedShort(value);
		}
        default: {
			// getChildAt gives null past the last child, and index has already advanced by then.
			final View ret = ((ViewGroup)source).getChildAt(index++);
			if(ret == null) {
				ExceptionHelper.throwIndexOutOfBounds();
            }
			return ret;
		}
		}
	}

	@Override
	public final void remove() {
		switch (kind) {
		case 2:
        case 1:
        case 0:
        case 3:
        case 5:
        case 6:
        case 4: {
	        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
		// Removes the child last returned by next and steps index back, so after returning child 2
		// the next call returns the child that moved into slot 2.
		default: {
			((ViewGroup)source).removeViewAt(--index);
		}
		}
	}
	
}
