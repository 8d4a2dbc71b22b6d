/*
 * Scripts the ponder scene for the train engine. A row of blocks is revealed, a carriage is
 * dropped in as one independent section, and the engine and a motor are merged into it. The scene
 * then covers shaft input, speed at 64 versus 256 RPM, stress sharing, overstress and the goggle
 * readout, moving the section and animating the bogey to show travel. Each step is text plus idle
 * ticks, so scene timing is the sum of the idle calls.
 */
package me.syrenia.createtorquerails.client.ponder;

import com.simibubi.create.AllItems;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class TrainEngineScenes {

    private TrainEngineScenes() {
    }

    public static void trainEngine(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("train_engine", "Powering trains with the Train Engine");
        // A 9-wide base plate offset by 1 on x, then scaled to three quarters and lowered one
        // block.
        scene.configureBasePlate(1, 0, 9);
        scene.scaleSceneView(.75f);
        scene.setSceneOffsetY(-1);
        scene.showBasePlate();

        // Reveals the row at y 1, z 4 one block per tick from x 10 down to 0, so 11 blocks over 11
        // ticks.
        for (int x = 10; x >= 0; x--) {
            scene.world()
                    .showSection(util.select()
                            .position(x, 1, 4), Direction.DOWN);
            scene.idle(1);
        }
        scene.idle(10);

        BlockPos motorPos = util.grid()
                .at(3, 4, 4);
        BlockPos enginePos = util.grid()
                .at(5, 4, 4);
        BlockPos bogeyPos = util.grid()
                .at(5, 2, 4);

        // The carriage spans x 3 to 7, y 2 to 3, z 3 to 5, so bogeyPos lies inside it; motor
        // covers x 3 to 4 at y 4, and drive reaches x 5 to include the engine.
        Selection carriage = util.select()
                .fromTo(3, 2, 3, 7, 3, 5);
        Selection motor = util.select()
                .fromTo(3, 4, 4, 4, 4, 4);
        Selection drive = util.select()
                .fromTo(3, 4, 4, 5, 4, 4);

        // Later moves act on this link, so the engine and motor are merged into it; shown on their
        // own, they would stay behind when the train moves.
        ElementLink<WorldSectionElement> train = scene.world()
                .showIndependentSection(carriage, Direction.DOWN);
        scene.idle(15);
        scene.world()
                .showSectionAndMerge(util.select()
                        .position(enginePos), Direction.DOWN, train);
        scene.idle(15);

        scene.overlay()
                .showText(70)
                .text("Trains can't move without a working Train Engine on board")
                .attachKeyFrame()
                .pointAt(util.vector()
                        .topOf(enginePos))
                .placeNearTarget();
        scene.idle(80);

        scene.world()
                .showSectionAndMerge(motor, Direction.DOWN, train);
        scene.idle(10);
        // Set on drive, not motor, so the engine turns at the same 64 as the motor.
        scene.world()
                .setKineticSpeed(drive, 64);
        scene.effects().rotationSpeedIndicator(motorPos);
        scene.idle(10);

        scene.overlay()
                .showText(70)
                .text("It takes rotation through its front and back, like a shaft")
                .attachKeyFrame()
                .pointAt(util.vector()
                        .blockSurface(enginePos, Direction.WEST))
                .placeNearTarget();
        scene.idle(80);

        scene.overlay()
                .showText(70)
                .text("Its RPM sets how fast the train can go. At 64 RPM, it only reaches a quarter of its top speed")
                .attachKeyFrame()
                .pointAt(util.vector()
                        .topOf(enginePos))
                .placeNearTarget();
        scene.idle(20);
        // 2 blocks over 60 ticks here against 4 blocks over 30 ticks later is a quarter of the
        // speed, matching 64 out of 256 RPM.
        scene.world()
                .moveSection(train, util.vector()
                        .of(2, 0, 0), 60);
        // The bogey distance matches the move length, with the opposite sign in both moves: -2 for
        // +2 here, +4 for -4 below.
        scene.world()
                .animateBogey(bogeyPos, -2, 60);
        scene.idle(70);

        scene.world()
                .setKineticSpeed(drive, 256);
        scene.effects().rotationSpeedIndicator(motorPos.m_122030_(2));
        scene.idle(10);

        scene.overlay()
                .showText(60)
                .text("At 256 RPM, it reaches its full top speed")
                .attachKeyFrame()
                .pointAt(util.vector()
                        .topOf(enginePos.m_122030_(2)))
                .placeNearTarget();
        scene.idle(20);
        scene.world()
                .moveSection(train, util.vector()
                        .of(-4, 0, 0), 30);
        scene.world()
                .animateBogey(bogeyPos, 4, 30);
        scene.idle(50);

        // After moves of +2 and then -4 on x, the train sits a net 2 blocks back from where it
        // began.
        BlockPos engineNow = enginePos.m_122025_(2);
        scene.overlay()
                .showText(90)
                .text("Every carriage adds stress it has to carry: 16 SU per RPM, shared evenly between all of the train's engines")
                .attachKeyFrame()
                .pointAt(util.vector()
                        .topOf(engineNow))
                .placeNearTarget();
        scene.idle(100);

        scene.overlay()
                .showText(60)
                .text("If an engine overstresses, it stops pulling")
                .colored(PonderPalette.RED)
                .pointAt(util.vector()
                        .topOf(engineNow))
                .placeNearTarget();
        scene.idle(70);

        // The goggles show for 80 ticks, and the text starts 10 ticks later, so the two overlap.
        scene.overlay()
                .showControls(util.vector()
                        .topOf(engineNow), Pointing.DOWN, 80)
                .withItem(AllItems.GOGGLES.asStack());
        scene.idle(10);
        scene.overlay()
                .showText(80)
                .text("With Engineer's Goggles, the engine shows the train's max speed, and how fast its stress capacity could take it")
                .attachKeyFrame()
                .pointAt(util.vector()
                        .topOf(engineNow))
                .placeNearTarget();
        scene.idle(90);

        scene.markAsFinished();
    }
}
