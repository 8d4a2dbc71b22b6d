// Stand-in for Ponder's PonderTagRegistrationHelper.
package net.createmod.ponder.api.registration;

import java.util.*;
import net.createmod.ponder.foundation.*;

public class PonderTagRegistrationHelper<T> {
    public TagBuilder addToTag(T tag) { return new TagBuilder(tag); }

    public class TagBuilder {
        private final T tag;

        TagBuilder(T tag) { this.tag = tag; }

        public TagBuilder add(T component) {
            PonderIndex.TAGS.computeIfAbsent(tag, t -> new LinkedHashSet<>()).add(component);
            return this;
        }
    }
}
