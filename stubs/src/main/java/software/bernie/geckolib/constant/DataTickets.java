// Stand-in for software.bernie's DataTickets, written from the mod's calls.
package software.bernie.geckolib.constant;

public class DataTickets {
}
