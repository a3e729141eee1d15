/*
 * Builds Pii messages through the PiiKt DSL wrapper: _initializepii starts from an empty builder,
 * while copy starts from an existing message. Both pass the wrapper to the caller's block, then
 * build.
 */
package quasavel.v1;

import com.google.protobuf.GeneratedMessageLite;

import unnamed.DslBlock;

public final class PiiKtKt {
    public static final PiiOuterClass.Pii _initializepii(DslBlock block) {
        PiiKt.Dsl.Companion companion = PiiKt.Dsl.Companion;
        PiiOuterClass.Pii.Builder builder = PiiOuterClass.Pii.newBuilder();
        PiiKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final PiiOuterClass.Pii copy(PiiOuterClass.Pii pii, DslBlock block) {
        PiiKt.Dsl.Companion companion = PiiKt.Dsl.Companion;
        // toBuilder yields a new builder seeded with pii's fields, so the block edits a copy and
        // pii itself stays unchanged.
        GeneratedMessageLite.Builder builder = pii.toBuilder();
        PiiKt.Dsl dsl = companion._create((PiiOuterClass.Pii.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
