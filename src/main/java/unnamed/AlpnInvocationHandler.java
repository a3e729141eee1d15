/*
 * Answers reflective calls on a dynamic proxy by matching the method name, the return type and the
 * argument count, so protocol negotiation callbacks are served from a local protocol list.
 * Selection calls store the chosen protocol in selectedProtocol, and an "unsupported" call sets
 * the unsupported flag. Any method that matches none of the cases is invoked on this handler
 * itself.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AlpnInvocationHandler implements InvocationHandler {
    public final ArrayList<String> protocols;
    public String selectedProtocol;
    public boolean unsupported;

    public AlpnInvocationHandler(ArrayList<String> protocols) {
        this.protocols = protocols;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // These getClass calls throw NullPointerException at once if the proxy or the method is
        // null.
        proxy.getClass();
        method.getClass();
        Object[] callArgs;
        // A null args array means a no-argument call; replacing it with an empty array keeps the
        // length checks below uniform.
        if (args == null) {
            callArgs = new Object[0];
        } else {
            callArgs = args;
        }

        String methodName = method.getName();
        Class returnType = method.getReturnType();
        if (EdgeToEdgeBase.areEqual(methodName, "supports") && EdgeToEdgeBase.areEqual(Boolean.TYPE, returnType)) {
            return true;
        }
        if (EdgeToEdgeBase.areEqual(methodName, "unsupported") && EdgeToEdgeBase.areEqual(Void.TYPE, returnType)) {
            this.unsupported = true;
            return null;
        }
        if (EdgeToEdgeBase.areEqual(methodName, "protocols") && callArgs.length == 0) {
            return this.protocols;
        }
        // Only a List argument is handled here; a one-argument call whose argument is not a List
        // falls through to the later checks.
        if ((EdgeToEdgeBase.areEqual(methodName, "selectProtocol") || EdgeToEdgeBase.areEqual(methodName, "select")) && String.class.equals(returnType) && callArgs.length == 1) {
            Object peerArg = callArgs[0];
            if (peerArg instanceof List) {
                List peerProtocols = (List) peerArg;
                int size = peerProtocols.size();

                // Pick the first peer protocol that is also known locally.
                for (int i = 0; i < size; i++) {
                    String protocol = (String) peerProtocols.get(i);
                    // For example, peer [h2, http/1.1] with local [http/1.1] skips h2 and selects
                    // http/1.1.
                    if (this.protocols.contains(protocol)) {
                        this.selectedProtocol = protocol;
                        return protocol;
                    }
                }

                // When no peer protocol is known locally, the first local protocol is used; an
                // empty local list throws IndexOutOfBoundsException here.
                String fallback = this.protocols.get(0);
                this.selectedProtocol = fallback;
                return fallback;
            }
        }
        if ((EdgeToEdgeBase.areEqual(methodName, "protocolSelected") || EdgeToEdgeBase.areEqual(methodName, "selected")) && callArgs.length == 1) {
            Object selected = callArgs[0];
            // A null selection throws NullPointerException here, before the cast is reached.
            selected.getClass();
            this.selectedProtocol = (String) selected;
            return null;
        }
        return method.invoke(this, Arrays.copyOf(callArgs, callArgs.length));
    }
}
