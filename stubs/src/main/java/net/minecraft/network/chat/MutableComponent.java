// Stand-in for Minecraft 1.20.1: chat text with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting color;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatFormatting getColor() {
        return color;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        // Text with its colour in brackets; Minecraft's components print in another form.
        return color == null ? text : text + " (" + color + ")";
    }
}
