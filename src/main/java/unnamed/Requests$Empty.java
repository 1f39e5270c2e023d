/*
 * Defines a protobuf-lite message with no fields, one shared default instance, a builder and a
 * lazily created parser, all handed to the protobuf runtime through dynamicMethod.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Requests$Empty extends GeneratedMessageLite<Requests$Empty, Requests$Empty.Builder> implements MessageLiteOrBuilder {
    /**
     * The one shared instance: builders start from it and GET_DEFAULT_INSTANCE returns it.
     */
    private static final Requests$Empty DEFAULT_INSTANCE = new Requests$Empty();
    /**
     * volatile so a parser published by one thread is seen fully built by the others.
     */
    private static volatile Parser<Requests$Empty> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<Requests$Empty, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Requests$Empty.DEFAULT_INSTANCE);
        }
    }

    static {
        // Registers the default instance so the runtime can find it by class.
        GeneratedMessageLite.registerDefaultInstance(Requests$Empty.class, DEFAULT_INSTANCE);
    }

    private Requests$Empty() {
    }

    /**
     * Starts a builder from the prototype's contents.
     */
    public static Builder newBuilder(Requests$Empty prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Requests$Empty();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The class declares no fields, so there is no object array to pass.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Requests$Empty> parser = PARSER;
                if (parser == null) {
                    // Checked again under the class lock so two racing threads cannot each create
                    // a parser.
                    synchronized (Requests$Empty.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // A message with no fields has nothing required, so it always reports itself
                // initialized.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Requests$Empty getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
