// Stand-in for Brigadier's LiteralCommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import java.util.*;
import java.util.function.*;

public class LiteralCommandNode<S> {
    private final String literal;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final LiteralCommandNode<S> redirect;
    private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();

    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command, LiteralCommandNode<S> redirect) {
        this.literal = literal;
        this.requirement = requirement;
        this.command = command;
        this.redirect = redirect;
    }

    public Predicate<S> getRequirement() { return requirement; }
    public Command<S> getCommand() { return command; }
    public LiteralCommandNode<S> getRedirect() { return redirect; }
    public LiteralCommandNode<S> getChild(String name) { return children.get(name); }
    /**
     * A child with an existing name replaces the old one, unlike Brigadier, which merges the new
     * node into it.
     */
    public void addChild(LiteralCommandNode<S> child) { children.put(child.literal, child); }
}
