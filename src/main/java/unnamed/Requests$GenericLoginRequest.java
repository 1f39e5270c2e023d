package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Requests$GenericLoginRequest extends GeneratedMessageLite<Requests$GenericLoginRequest, Requests$GenericLoginRequest.Builder> implements MessageLiteOrBuilder {
    private static final Requests$GenericLoginRequest DEFAULT_INSTANCE = new Requests$GenericLoginRequest();
    public static final int FINAL_REQUEST_FIELD_NUMBER = 2;
    public static final int INITIAL_REQUEST_FIELD_NUMBER = 1;
    private static volatile Parser<Requests$GenericLoginRequest> PARSER;
    private Object request_;
    private int requestCase_ = 0;

    public static final class Builder extends GeneratedMessageLite.Builder<Requests$GenericLoginRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Requests$GenericLoginRequest.DEFAULT_INSTANCE);
        }

        public Builder setInitialRequest(Requests$InitialRequest.Builder builderForValue) {
            copyOnWrite();
            this.instance.setInitialRequest(builderForValue.build());
            return this;
        }

        public Builder setFinalRequest(Requests$FinalRequest value) {
            copyOnWrite();
            this.instance.setFinalRequest(value);
            return this;
        }
    }

    public enum RequestCase {
        INITIAL_REQUEST(1),
        FINAL_REQUEST(2),
        REQUEST_NOT_SET(0);
        
        private final int value;

        private RequestCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static RequestCase valueOf(int value) {
            return forNumber(value);
        }

        public static RequestCase forNumber(int value) {
            if (value == 0) {
                return REQUEST_NOT_SET;
            }
            if (value == 1) {
                return INITIAL_REQUEST;
            }
            if (value != 2) {
                return null;
            }
            return FINAL_REQUEST;
        }

        public int getNumber() {
            return this.value;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Requests$GenericLoginRequest.class, DEFAULT_INSTANCE);
    }

    private Requests$GenericLoginRequest() {
    }

    public RequestCase getRequestCase() {
        return RequestCase.forNumber(this.requestCase_);
    }

    private void clearRequest() {
        this.requestCase_ = 0;
        this.request_ = null;
    }

    public boolean hasInitialRequest() {
        return this.requestCase_ == 1;
    }

    public Requests$InitialRequest getInitialRequest() {
        if (this.requestCase_ == 1) {
            return (Requests$InitialRequest) this.request_;
        }
        return Requests$InitialRequest.getDefaultInstance();
    }

    private void setInitialRequest(Requests$InitialRequest value) {
        value.getClass();
        this.request_ = value;
        this.requestCase_ = 1;
    }

    private void mergeInitialRequest(Requests$InitialRequest value) {
        value.getClass();
        if (this.requestCase_ != 1 || this.request_ == Requests$InitialRequest.getDefaultInstance()) {
            this.request_ = value;
        } else {
            this.request_ = Requests$InitialRequest.newBuilder((Requests$InitialRequest) this.request_).mergeFrom(value).buildPartial();
        }
        this.requestCase_ = 1;
    }

    private void clearInitialRequest() {
        if (this.requestCase_ == 1) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasFinalRequest() {
        return this.requestCase_ == 2;
    }

    public Requests$FinalRequest getFinalRequest() {
        if (this.requestCase_ == 2) {
            return (Requests$FinalRequest) this.request_;
        }
        return Requests$FinalRequest.getDefaultInstance();
    }

    private void setFinalRequest(Requests$FinalRequest value) {
        value.getClass();
        this.request_ = value;
        this.requestCase_ = 2;
    }

    private void mergeFinalRequest(Requests$FinalRequest value) {
        value.getClass();
        if (this.requestCase_ != 2 || this.request_ == Requests$FinalRequest.getDefaultInstance()) {
            this.request_ = value;
        } else {
            this.request_ = Requests$FinalRequest.newBuilder((Requests$FinalRequest) this.request_).mergeFrom(value).buildPartial();
        }
        this.requestCase_ = 2;
    }

    private void clearFinalRequest() {
        if (this.requestCase_ == 2) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public static Requests$GenericLoginRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Requests$GenericLoginRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Requests$GenericLoginRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Requests$GenericLoginRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Requests$GenericLoginRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Requests$GenericLoginRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Requests$GenericLoginRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Requests$GenericLoginRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Requests$GenericLoginRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Requests$GenericLoginRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Requests$GenericLoginRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Requests$GenericLoginRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Requests$GenericLoginRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Requests$GenericLoginRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"request_", "requestCase_", Requests$InitialRequest.class, Requests$FinalRequest.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\u0001\0\u0001\u0002\u0002\0\0\0\u0001<\0\u0002<\0", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Requests$GenericLoginRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Requests$GenericLoginRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Requests$GenericLoginRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Requests$GenericLoginRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

}
