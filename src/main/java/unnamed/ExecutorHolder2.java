package unnamed;

/**
 * One object for several roles, told apart by kind:
 * a toString helper (made with the class name): values are chained as ExtractorOutput2 nodes
 * after head, tail is the last one, and toString gives "Name{value, value}";
 * a transport context builder (TransportContexts.builder()): backend name, priority and extras,
 * then build();
 * a work task executor: executor runs its tasks.
 */
public final class ExecutorHolder2 {
    public final byte kind;
    public final String className;
    public final ExtractorOutput2 head = new ExtractorOutput2((byte) 11, false);
    public Object tail = head;
    public String backendName;
    public Object priority;
    public byte[] extras;
    public Object executor;

    public ExecutorHolder2(String className, byte kind) {
        this.className = className;
        this.kind = kind;
    }

    public ExecutorHolder2(Object executor, byte kind) {
        this.className = null;
        this.kind = kind;
        this.executor = executor;
    }

    public ExecutorHolder2 setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    /** The transport context set so far; backend name and priority are required. */
    public ExecutorHolder2 build() {
        String missing = "";
        if (backendName == null) {
            missing = " backendName";
        }
        if (priority == null) {
            missing = missing + " priority";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        ExecutorHolder2 context = new ExecutorHolder2((String) null, kind);
        context.backendName = backendName;
        context.priority = priority;
        context.extras = extras;
        return context;
    }

    @Override
    public String toString() {
        if (className == null) {
            return "TransportContext(" + backendName + ", " + priority + ")";
        }
        StringBuilder builder = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (ExtractorOutput2 node = head.next; node != null; node = node.next) {
            builder.append(separator);
            separator = ", ";
            if (node.name != null) {
                builder.append(node.name).append('=');
            }
            builder.append(node.value);
        }
        return builder.append('}').toString();
    }
}
