// Stand-in for software.bernie's DataTicket, written from the mod's calls.
package software.bernie.geckolib.constant.dataticket;

public class DataTicket<T> {
}
