/*
 * Holds one row's title string, set once by the constructor.
 */
package deep.news.uttarbangasambadepaper;

class Singlerow
{
    String title;

    Singlerow(String title)
    {
        this.title = title;
    }
}
