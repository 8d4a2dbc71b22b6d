// Stand-in for Create's CarriageContraptionEntity: the entity of one carriage.
package com.simibubi.create.content.trains.entity;

import com.simibubi.create.content.contraptions.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class CarriageContraptionEntity extends AbstractContraptionEntity {
    public static final EntityType<CarriageContraptionEntity> TYPE = new EntityType<>("carriage_contraption");
    private Carriage carriage;

    public CarriageContraptionEntity(Level level, Contraption contraption) { super(TYPE, level, contraption); }

    public Carriage getCarriage() { return carriage; }
    public void setCarriage(Carriage carriage) { this.carriage = carriage; }
}
