package app.serialization2;

import java.util.List;

import serial.ContextualSerializer;

public abstract class ContextualResolver {
    public abstract ContextualSerializer invoke(List<? extends ContextualSerializer> context);

}
