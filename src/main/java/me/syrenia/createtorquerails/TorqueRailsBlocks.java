/*
 * Declares deferred registers for blocks, items, block entity types and creative tabs, along with
 * the entries for each. Each entry is a supplier that Forge runs only when its registry event
 * fires, which is why entries can call get() on earlier ones. Blocks exist before their items, and
 * the block entity type reaches back to its own holder. register must be called with the mod bus
 * during construction, before those events fire, or none of these entries are created.
 */
package me.syrenia.createtorquerails;

import me.syrenia.createtorquerails.engine.CreativeTrainEngineBlock;
import me.syrenia.createtorquerails.engine.TrainEngineBlock;
import me.syrenia.createtorquerails.engine.TrainEngineBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Block, item, block entity and creative tab registrations. */
public final class TorqueRailsBlocks {
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, CreateTorqueRails.MODID);
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, CreateTorqueRails.MODID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, CreateTorqueRails.MODID);
    private static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, CreateTorqueRails.MODID);

    public static final RegistryObject<TrainEngineBlock> TRAIN_ENGINE = BLOCKS.register(
            "train_engine",
            () -> new TrainEngineBlock(engineProperties()));
    public static final RegistryObject<CreativeTrainEngineBlock> CREATIVE_TRAIN_ENGINE = BLOCKS.register(
            "creative_train_engine",
            () -> new CreativeTrainEngineBlock(engineProperties()));

    /**
     * TRAIN_ENGINE.get() sits inside the supplier because the block is available only once the
     * block registry has fired. Calling it at class load would fail.
     */
    public static final RegistryObject<Item> TRAIN_ENGINE_ITEM = ITEMS.register(
            "train_engine",
            () -> new BlockItem(TRAIN_ENGINE.get(), new Item.Properties()));
    public static final RegistryObject<Item> CREATIVE_TRAIN_ENGINE_ITEM = ITEMS.register(
            "creative_train_engine",
            () -> new BlockItem(CREATIVE_TRAIN_ENGINE.get(), new Item.Properties()));

    /**
     * The factory reads TRAIN_ENGINE_BLOCK_ENTITY from inside its own lambda. This works because
     * the lambda runs once per new block entity, long after this holder is filled. Only
     * TRAIN_ENGINE is passed as a valid block for the type.
     */
    public static final RegistryObject<BlockEntityType<TrainEngineBlockEntity>> TRAIN_ENGINE_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
            "train_engine",
            () -> BlockEntityType.Builder.m_155273_(
                    (pos, state) -> new TrainEngineBlockEntity(TorqueRailsBlocks.TRAIN_ENGINE_BLOCK_ENTITY.get(), pos, state),
                    TRAIN_ENGINE.get())
                    .m_58966_(null));

    /** One tab with both engine blocks listed. */
    public static final RegistryObject<CreativeModeTab> TAB = CREATIVE_MODE_TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup." + CreateTorqueRails.MODID))
                    .m_257737_(() -> new ItemStack(TRAIN_ENGINE_ITEM.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(TRAIN_ENGINE_ITEM.get());
                        output.m_246326_(CREATIVE_TRAIN_ENGINE_ITEM.get());
                    })
                    .m_257652_());

    private TorqueRailsBlocks() {}

    /** Shared block properties for both engine blocks. */
    private static BlockBehaviour.Properties engineProperties() {
        // A new Properties chain is built on every call, so the two engine blocks never share one
        // builder instance.
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60978_(3.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60999_()
                .m_60955_();
    }

    /**
     * Each DeferredRegister can be attached to a bus only once and a second call throws, so this
     * belongs in the mod constructor alone.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITY_TYPES.register(modBus);
        CREATIVE_MODE_TABS.register(modBus);
    }
}
