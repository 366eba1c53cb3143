/**
 * Holds ten x and ten y integer positions, all set to zero.
 */
public class PosXY
{
	public PosXY()
	{
			for (int i = 0; i < 10; i++)
			{
				posX[i] = 0;
				posY[i] = 0;
			}
	}
	public int posX[] = new int[10];
	public int posY[] = new int[10];
}
