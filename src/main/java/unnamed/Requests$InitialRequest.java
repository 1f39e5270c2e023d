/*
 * Defines a protobuf-lite message with no declared fields; dynamicMethod is the single entry
 * through which the protobuf runtime gets new instances, builders, the layout, the default
 * instance and a lazily made parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Requests$InitialRequest extends GeneratedMessageLite<Requests$InitialRequest, Requests$InitialRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * The one default instance; builders copy from it and the parser is built around it.
     */
    private static final Requests$InitialRequest DEFAULT_INSTANCE = new Requests$InitialRequest();
    /**
     * Filled on the first GET_PARSER; volatile so other threads see a fully built parser.
     */
    private static volatile Parser<Requests$InitialRequest> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<Requests$InitialRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Requests$InitialRequest.DEFAULT_INSTANCE);
        }
    }

    static {
        // Registered at class load so the runtime can find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(Requests$InitialRequest.class, DEFAULT_INSTANCE);
    }

    private Requests$InitialRequest() {
    }

    public static Builder newBuilder(Requests$InitialRequest prototype) {
        // Returns a builder preloaded with the prototype's contents.
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Requests$InitialRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // null objects, since the class has no fields to describe.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Requests$InitialRequest> parser = PARSER;
                if (parser == null) {
                    // Re-read inside the lock so that, when threads race, only one parser is
                    // created and stored.
                    synchronized (Requests$InitialRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, because a message without fields has no required
                // ones.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Operations not listed here are not supported and throw.
                throw new UnsupportedOperationException();
        }
    }

    public static Requests$InitialRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
