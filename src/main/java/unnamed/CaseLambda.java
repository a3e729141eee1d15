/*
 * Packs eleven one-argument callbacks into one class. The constructor stores a case number and a
 * captured object, and invoke casts both according to that number and runs the matching branch.
 * Branches 0 and 9 store a received descriptor, and 5 and the default branch add elements to a
 * class builder. Branches 4 and 8 format an element's name with its serial name, 1 and 3 react to
 * a completion throwable, and 6 and 7 fill or read a scan callback holder. Each caller must pair a
 * case number with the captured type its branch casts to, or invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.king.camera.scan.BaseCameraScanActivity;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class CaseLambda extends LazyLambda implements Function2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 9, negatives included, reaches the
     * default branch that describes a triple.
     */
    public final byte caseId;
    public final Object captured;

    @Override
    public final Object invoke(Object arg) {
        switch (caseId) {
            case 0: {
                Descriptor typeDescriptor = (Descriptor)arg;
                // getClass() is called only for its effect of throwing NullPointerException on a
                // null descriptor before anything is registered.
                typeDescriptor.getClass();
                SerializerOwner owner = (SerializerOwner) captured;
                // The first entry of owner.names is the name the descriptor is registered under.
                String name = (String) ListUtils.firstOrNull(owner.names);
                owner.register(typeDescriptor, name);
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable throwable = (Throwable)arg;
                ChannelHolder holder = (ChannelHolder) captured;
                // A null throwable means normal completion, so only a failure is sent to the
                // channel, wrapped as a ClosedCause.
                if (throwable != null) {
                    holder.channel.send(new ClosedCause(throwable));
                }
                // The delegate is closed only once its value is set; while the field still holds
                // the uninitialized marker, getValue is not called at all.
                if (holder.delegate.value != UninitializedValue.INSTANCE) {
                    Closeable2 closeable = (Closeable2)holder.delegate.getValue();
                    closeable.close();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ((IOException)arg).getClass();
                DiskCache cache = (DiskCache) captured;
                byte[] buffer = OkHttpUtil.buffer;
                // Any IOException marks the cache closed; the exception itself is only
                // null-checked.
                cache.closed = true;
                return Unit.INSTANCE;
            }
            case 3: {
                Throwable error = (Throwable)arg;
                FutureHolder2 holder2 = (FutureHolder2) captured;
                SettableFuture future = holder2.future;
                // With no error the future is required to be done already; an unfinished future
                // fails the requirement.
                if (error == null) {
                    if (!future.isDone()) {
                        MultiPurposeHandler.throwIllegalArgument("Failed requirement.");
                        return null;
                    }
                } else if (error instanceof CancellationException) {
                    future.cancel(true);
                } else {
                    // The wrapped cause is preferred: an error wrapping an IOException sets the
                    // IOException, while an error with no cause is set as it is.
                    Throwable cause = error.getCause();
                    future.setException(cause != null ? cause : error);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Formats element index as "name: serialName"; e.g. index 1 with name "id" and
                // serial name "kotlin.Int" gives "id: kotlin.Int".
                int index = ((Number)arg).intValue();
                PrefsStore prefs = (PrefsStore) captured;
                return prefs.elementNames[index] + ": " + prefs.elementDescriptor(index).getSerialName();
            }
            case 5: {
                ClassBuilder builder = (ClassBuilder)arg;
                builder.getClass();
                // Describes a polymorphic value as two elements: a string "type", and a "value"
                // whose serial name embeds the base class's qualified name, e.g.
                // kotlinx.serialization.Polymorphic<pkg.Base>.
                ClassBuilder.addElement(builder, "type", StringSerializers.descriptor);
                ClassBuilder.addElement(builder, 
                     "value", 
                    Utils.createDescriptor("kotlinx.serialization.Polymorphic<" + ((PolymorphicSerializer)captured).baseClass.getQualifiedName() + ">", ConstantTag.FIRST, new SerialTypeDescriptor[0]));
                builder.annotations = EmptyList.INSTANCE;
                return Unit.INSTANCE;
            }
            case 6: {
                ScanCallbackHolder callback = (ScanCallbackHolder)arg;
                ScanHolder holder = ScanHolder.INSTANCE;
                callback.getClass();
                // Mutates and returns the shared ScanHolder singleton, so each call overwrites the
                // result and context left by the previous one.
                holder.result = callback;
                Context context = EmojiCompatCallback.getContext((BaseCameraScanActivity)captured);
                holder.context = context;
                return holder;
            }
            case 7: {
                Void v = (Void)arg;
                // The Void argument is ignored; the value of the captured holder is returned.
                return ((ScanCallbackHolder)captured).value;
            }
            case 8: {
                int index = ((Number)arg).intValue();
                SerialDescriptorImpl desc = (SerialDescriptorImpl) captured;
                // Same "name: serialName" format as case 4, but read straight from the
                // descriptor's two arrays; an index outside them throws
                // ArrayIndexOutOfBoundsException.
                return desc.elementNameArray[index] + ": " + desc.elementDescriptors[index].getSerialName();
            }
            case 9: {
                // The descriptor is stored on the captured session, replacing any earlier one.
                Descriptor descriptor = (Descriptor)arg;
                descriptor.getClass();
                ((Session)captured).descriptor = descriptor;
                return Unit.INSTANCE;
            }
            default: {
                ClassBuilder builder = (ClassBuilder)arg;
                builder.getClass();
                TripleSerializer<?,?,?> tripleSerializer = (TripleSerializer<?,?,?>) captured;
                // Elements are added in the order first, second, third, each taking its component
                // serializer's descriptor.
                ClassBuilder.addElement(builder, "first", tripleSerializer.first.getDescriptor());
                ClassBuilder.addElement(builder, "second", tripleSerializer.second.getDescriptor());
                ClassBuilder.addElement(builder, "third", tripleSerializer.third.getDescriptor());
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the captured object first and the case number second; the pair must match one of the
     * branches in invoke.
     */
    public CaseLambda(Object captured, byte caseId) {
        super(1);
        this.caseId = caseId;
        this.captured = captured;
    }
}
