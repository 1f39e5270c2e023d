/*
 * Defines a protobuf-lite message that declares no fields; the protobuf runtime reaches its
 * default instance, builder, layout and parser through dynamicMethod.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Requests$FinalRequest extends GeneratedMessageLite<Requests$FinalRequest, Requests$FinalRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Single shared instance used as the builder prototype, the parser's template and the
     * GET_DEFAULT_INSTANCE answer.
     */
    private static final Requests$FinalRequest DEFAULT_INSTANCE = new Requests$FinalRequest();
    /**
     * Created on first GET_PARSER; volatile makes the finished parser visible to every thread.
     */
    private static volatile Parser<Requests$FinalRequest> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<Requests$FinalRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Requests$FinalRequest.DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs at class load so the runtime can look up the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(Requests$FinalRequest.class, DEFAULT_INSTANCE);
    }

    private Requests$FinalRequest() {
    }

    /**
     * The new builder begins with the prototype's contents.
     */
    public static Builder newBuilder(Requests$FinalRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Requests$FinalRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // null because no fields are declared and none need objects.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Requests$FinalRequest> parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock stops two threads that both saw null
                    // from each building a parser.
                    synchronized (Requests$FinalRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1: with no fields, nothing required can be missing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                // The answer is fixed, so a value to store is ignored.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Requests$FinalRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
