// Stand-in for Steam 'n' Rails' IHandcarTrain, which its mixin adds to Create's Train.
package com.railwayteam.railways.mixin_interfaces;

public interface IHandcarTrain {
    boolean railways$isHandcar();
}
