package comments

/** A comment item that CommentLambda receives. */
class Comment
