// Stand-in for Ponder's SceneBuilder: records a scene instead of showing it.
package net.createmod.ponder.api.scene;

import java.util.*;
import net.createmod.catnip.math.*;
import net.createmod.ponder.api.*;
import net.createmod.ponder.api.element.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;

public class SceneBuilder {
    public final Scene scene;

    public SceneBuilder(Scene scene) { this.scene = scene; }

    public static class Scene {
        public String id, title;
        public int sections;
        public boolean finished;
        public final List<String> texts = new ArrayList<>();
    }

    public void title(String id, String title) { scene.id = id; scene.title = title; }
    public void configureBasePlate(int xOffset, int zOffset, int size) {}
    public void scaleSceneView(float factor) {}
    public void setSceneOffsetY(float y) {}
    public void showBasePlate() {}
    /**
     * Adds no wait here, while in Ponder idle delays all later instructions by the given ticks.
     */
    public void idle(int ticks) {}
    public void markAsFinished() { scene.finished = true; }

    public WorldInstructions world() { return new WorldInstructions(); }
    public OverlayInstructions overlay() { return new OverlayInstructions(); }
    public EffectInstructions effects() { return new EffectInstructions(); }

    public class WorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) {}
        /**
         * Only counts sections for the link id; Ponder puts the section into the scene.
         */
        public ElementLink<WorldSectionElement> showIndependentSection(Selection selection, Direction fadeInDirection) { return new ElementLink<>(++scene.sections); }
        public void showSectionAndMerge(Selection selection, Direction fadeInDirection, ElementLink<WorldSectionElement> link) {}
        public void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration) {}
    }

    public class OverlayInstructions {
        public TextElementBuilder showText(int duration) { return new TextElementBuilder(); }
        public InputElementBuilder showControls(Vec3 pos, Pointing direction, int duration) { return new InputElementBuilder(); }
    }

    public class EffectInstructions {
        public void rotationSpeedIndicator(BlockPos pos) {}
    }

    public class TextElementBuilder {
        /**
         * Only records the text; Ponder shows it as a timed overlay.
         */
        public TextElementBuilder text(String text) { scene.texts.add(text); return this; }
        public TextElementBuilder attachKeyFrame() { return this; }
        public TextElementBuilder pointAt(Vec3 pos) { return this; }
        public TextElementBuilder placeNearTarget() { return this; }
        public TextElementBuilder colored(PonderPalette color) { return this; }
    }

    public class InputElementBuilder {
        public InputElementBuilder withItem(ItemStack stack) { return this; }
    }
}
