// Stand-in for GeckoLib's DataTicket: a typed key for animation state data, equal by id.
package software.bernie.geckolib.constant.dataticket;

public record DataTicket<D>(String id) {}
