/*
 * Mirrors one mounted item or fluid storage against the simulated block entity at its position,
 * keeping a snapshot of the contents seen at the last sync. pull reads the mounted storage and,
 * when it differs from the snapshot or no snapshot exists yet, unmounts a codec copy into the
 * block entity. push mounts the block entity afresh and, when that differs from the snapshot,
 * writes it back into the mounted storage. Both refresh the snapshot, so contents just copied one
 * way compare equal on the next call in the other direction.
 */
package me.syrenia.createtorquerails.simulation;

import com.mojang.serialization.Codec;
import com.simibubi.create.api.contraption.storage.fluid.MountedFluidStorage;
import com.simibubi.create.api.contraption.storage.item.MountedItemStorage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Links one mounted storage of a contraption (items or fluids) with the simulated block entity at its
 * position. Contents are compared against a snapshot taken at the last sync: changes in the mounted
 * storage are pulled into the block entity, changes in the block entity are pushed into the mounted
 * storage.
 */
abstract sealed class StorageBridge<S> permits StorageBridge.Fluids, StorageBridge.Items {

	/**
	 * Position, state and block entity passed to the storage type's mount and unmount calls.
	 */
	final BlockPos pos;
	final BlockState state;
	final BlockEntity blockEntity;

	/** Contents at the last sync; null until the first one. */
	@Nullable
	private List<S> snapshot;

	StorageBridge(BlockPos pos, BlockState state, BlockEntity blockEntity) {
		this.pos = pos;
		this.state = state;
		this.blockEntity = blockEntity;
	}

	/**
	 * Unmounts the mounted storage into the block entity when its contents changed since the last sync.
	 * @return whether anything was unmounted
	 */
	boolean pull(Level level) {
		// storageContents builds a new list on each call, so the snapshot kept below is a separate
		// list from the storage.
		List<S> stored = storageContents();
		// With no snapshot yet, the first pull always unmounts; after that, only a difference from
		// the last synced contents does.
		if (snapshot != null && sameContents(stored, snapshot))
			return false;
		unmountInto(level);
		// Records the contents read before unmounting, so a following push finds no change if the
		// block entity now matches them.
		snapshot = stored;
		return true;
	}

	/** Deep-copies {@code storage} through its codec. */
	static <T> T detachedCopy(Codec<T> codec, T storage) {
		// getOrThrow with false rejects partial results, and the error consumer ignores the
		// message, so a failed encode or parse throws; the parsed result is a new object, separate
		// from the original.
		Tag tag = codec.encodeStart(NbtOps.f_128958_, storage)
			.getOrThrow(false, error -> {});
		return codec.parse(NbtOps.f_128958_, tag)
			.getOrThrow(false, error -> {});
	}

	/** Formats contents for diagnostics. */
	abstract String describeContents(List<S> contents);

	String describe(Level level) {
		// A null result means the block entity doesn't mount with the storage's size.
		List<S> simulated = blockEntityContents(level);
		return "storage " + describeContents(storageContents()) + ", block entity "
			+ (simulated == null ? "<doesn't mount>" : describeContents(simulated));
	}

	/** Pushes block-entity content down into the mounted storage; true when anything changed. */
	boolean push(Level level) {
		// Reads the block entity's current contents by mounting it afresh; null skips the push
		// entirely.
		List<S> simulated = blockEntityContents(level);
		if (simulated == null || (snapshot != null && sameContents(simulated, snapshot)))
			return false;
		writeToStorage(simulated);
		// Re-reads the storage after writing, so the snapshot matches what it actually holds if
		// the write stored less than was given.
		snapshot = storageContents();
		return true;
	}

	abstract List<S> storageContents();

	/** The simulated block entity's contents, or null when it doesn't mount with a matching size. */
	@Nullable
	abstract List<S> blockEntityContents(Level level);

	abstract boolean sameContents(List<S> first, List<S> second);

	abstract void unmountInto(Level level);

	abstract void writeToStorage(List<S> contents);

	static final class Items extends StorageBridge<ItemStack> {

		private final MountedItemStorage storage;

		private Items(BlockPos pos, BlockState state, BlockEntity blockEntity, MountedItemStorage storage) {
			super(pos, state, blockEntity);
			this.storage = storage;
		}

		/**
		 * Returns null unless the block entity mounts with the same slot count, so a bridge is
		 * only built when that check passed at creation.
		 */
		@Nullable
		static Items create(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity,
			MountedItemStorage storage) {
			Items bridge = new Items(pos, state, blockEntity, storage);
			return bridge.blockEntityContents(level) == null ? null : bridge;
		}

		/**
		 * One entry per slot in slot order, empty slots included, so two lists from handlers of
		 * equal size line up index by index.
		 */
		private static List<ItemStack> contents(IItemHandler handler) {
			List<ItemStack> contents = new ArrayList<>(handler.getSlots());
			for (int i = 0, slots = handler.getSlots(); i < slots; i++)
				contents.add(handler.getStackInSlot(i)
					.m_41777_());
			return contents;
		}

		@Override
		List<ItemStack> storageContents() {
			return contents(storage);
		}

		@Override
		@Nullable
		List<ItemStack> blockEntityContents(Level level) {
			// A differing slot count counts as not mounting, because writeToStorage copies by
			// index.
			MountedItemStorage fresh = storage.type.mount(level, state, pos, blockEntity);
			return fresh == null || fresh.getSlots() != storage.getSlots() ? null : contents(fresh);
		}

		@Override
		boolean sameContents(List<ItemStack> first, List<ItemStack> second) {
			// Compares slot by slot with ItemStack.m_41728_; one differing slot makes the lists
			// differ.
			if (first.size() != second.size())
				return false;
			for (int i = 0; i < first.size(); i++)
				if (!ItemStack.m_41728_(first.get(i), second.get(i)))
					return false;
			return true;
		}

		@Override
		void unmountInto(Level level) {
			// Unmounts a detached copy, leaving the mounted storage itself untouched.
			detachedCopy(MountedItemStorage.CODEC, storage).unmount(level, state, pos, blockEntity);
		}

		@Override
		String describeContents(List<ItemStack> contents) {
			// filled counts stacks for which m_41619_ is false, and items sums their m_41613_; for
			// example, two such stacks with 16 and 4 in a 27-entry list give "20 items in 2/27
			// slots".
			int filled = 0;
			int items = 0;
			for (ItemStack stack : contents)
				if (!stack.m_41619_()) {
					filled++;
					items += stack.m_41613_();
				}
			return items + " items in " + filled + "/" + contents.size() + " slots";
		}

		@Override
		void writeToStorage(List<ItemStack> contents) {
			// contents always has the storage's slot count here, since push writes only lists that
			// passed the size check.
			for (int i = 0; i < contents.size(); i++)
				storage.setStackInSlot(i, contents.get(i)
					.m_41777_());
		}

	}

	static final class Fluids extends StorageBridge<FluidStack> {

		private final MountedFluidStorage storage;

		private Fluids(BlockPos pos, BlockState state, BlockEntity blockEntity, MountedFluidStorage storage) {
			super(pos, state, blockEntity);
			this.storage = storage;
		}

		@Nullable
		static Fluids create(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity,
			MountedFluidStorage storage) {
			Fluids bridge = new Fluids(pos, state, blockEntity, storage);
			// Same check as the item side, against the tank count.
			return bridge.blockEntityContents(level) == null ? null : bridge;
		}

		private static List<FluidStack> contents(IFluidHandler handler) {
			List<FluidStack> contents = new ArrayList<>(handler.getTanks());
			for (int i = 0, tanks = handler.getTanks(); i < tanks; i++) {
				contents.add(handler.getFluidInTank(i).copy());
			}
			return contents;
		}

		@Override
		List<FluidStack> storageContents() {
			return contents(storage);
		}

		@Override
		@Nullable
		List<FluidStack> blockEntityContents(Level level) {
			MountedFluidStorage fresh = storage.type.mount(level, state, pos, blockEntity);
			// A differing tank count counts as not mounting.
			return fresh == null || fresh.getTanks() != storage.getTanks() ? null : contents(fresh);
		}

		@Override
		boolean sameContents(List<FluidStack> first, List<FluidStack> second) {
			if (first.size() != second.size())
				return false;
			for (int i = 0; i < first.size(); i++)
				if (!first.get(i)
					.isFluidStackIdentical(second.get(i)))
					return false;
			return true;
		}

		@Override
		void unmountInto(Level level) {
			// Same as the item side: unmount a detached copy.
			detachedCopy(MountedFluidStorage.CODEC, storage).unmount(level, state, pos, blockEntity);
		}

		@Override
		String describeContents(List<FluidStack> contents) {
			// For example, an empty tank followed by one holding 1000 mB yields "[empty]" then
			// "[<fluid key> 1000mB]", with no separator.
			StringBuilder description = new StringBuilder();
			for (FluidStack fluid : contents)
				description.append(fluid.isEmpty() ? "[empty]"
					: "[" + ForgeRegistries.FLUIDS.getKey(fluid.getFluid()) + " " + fluid.getAmount() + "mB]");
			return description.toString();
		}

		@Override
		void writeToStorage(List<FluidStack> contents) {
			// Drains with the maximum amount once per tank, then fills with copies of each
			// non-empty stack, leaving it to fill to choose the tank, unlike the item side's
			// index-by-index write.
			for (int i = 0; i < storage.getTanks(); i++)
				storage.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
			for (FluidStack fluid : contents)
				if (!fluid.isEmpty())
					storage.fill(fluid.copy(), IFluidHandler.FluidAction.EXECUTE);
		}

	}

}
