function scrollToElement(id) {
    var element = document.getElementById(id);
    if (element) {
        element.scrollIntoView();
    }
}
