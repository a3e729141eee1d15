package unnamed;

import ref.com.android.internal.R_Hide;

/** The hidden framework styleables (com.android.internal.R$styleable) under the name the engine code uses. */
public class AttributeIds extends R_Hide.styleable {
}
