// Stand-in for Create's ShaftRenderer.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.client.renderer.blockentity.*;

/**
 * Renders nothing here, unlike Create's, which draws the spinning shaft.
 */
public class ShaftRenderer<T extends KineticBlockEntity> implements BlockEntityRenderer<T> {
    public ShaftRenderer(BlockEntityRendererProvider.Context context) {}
}
